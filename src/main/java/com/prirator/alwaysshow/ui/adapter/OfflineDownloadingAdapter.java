/*
 * Shows the chapters being downloaded for offline reading, one row per DownloadChapterTaskBean.
 * Each row shows the chapter and work names, a status text, and a pause or play icon chosen from
 * the task's download status. findPositionById finds the row that holds a given chapter id.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.offline.DownloadChapterTaskBean;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class OfflineDownloadingAdapter extends BaseRecyclerAdapter<BaseViewHolder, DownloadChapterTaskBean> {
    public OfflineDownloadingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_offline_downloading, parent));
    }

    /**
     * Linear scan of the backing list that returns the first index whose chapter id matches, or -1
     * when none does or the list is empty.
     */
    public int findPositionById(int chapterId) {
        for (int i = 0; i < mObjects.size(); i++) {
            if (((DownloadChapterTaskBean)mObjects.get(i)).getChapterId()==chapterId) {
                return i;
            }
        }
        return -1;
    }

    class ViewHolder extends BaseViewHolder<DownloadChapterTaskBean> {

        @BindView(R.id.textView_workname)
        TextView textViewWorkname;
        @BindView(R.id.textView_from)
        TextView textViewFrom;
        @BindView(R.id.textView_status)
        TextView textViewStatus;
        @BindView(R.id.textView_control)
        ImageView textViewControl;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            textViewWorkname.setText(getParams().getChapterName());
            textViewFrom.setText(getParams().getCoverName());
            // download status: 1 downloading, 2 waiting, 3 paused
            if (getParams().getDownloadStatus()==1) {
                // Integer percentage, truncated: 3 of 8 parts downloaded gives 300 / 8 = 37.
                int percent=getParams().getContentDownloadCount()*100/getParams().getTotalCount();
                // The string resource takes the percentage as its format argument.
                textViewStatus.setText(getContext().getString(R.string.offline_chapter_downloading,percent));
                // A running task shows the pause icon, and so does a waiting one; only a paused
                // task shows play.
                textViewControl.setImageResource(R.drawable.found_button_download_pause);
                textViewControl.setVisibility(View.VISIBLE);
            }else if (getParams().getDownloadStatus()==2) {
                textViewStatus.setText(getContext().getString(R.string.offline_chapter_wait));
                textViewControl.setImageResource(R.drawable.found_button_download_pause);
                textViewControl.setVisibility(View.VISIBLE);
            }else if (getParams().getDownloadStatus()==3) {
                textViewStatus.setText(getContext().getString(R.string.offline_chapter_pause));
                textViewControl.setImageResource(R.drawable.found_button_download_play);
                textViewControl.setVisibility(View.VISIBLE);
            }
        }
    }
}
