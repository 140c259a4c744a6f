/*
 * Lists offline-download works, each row showing cover, name, description and a download status.
 * The status is recomputed at draw time by comparing the work's chapter id count with the number
 * of chapter tasks the local data manager returns for that work. findPositionById maps a work id
 * back to a list index so a single row can be located.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.offline.DownloadWorkTaskBean;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

/**
 * Items in mObjects are DownloadWorkTaskBean, typed through the generic parameters.
 */
public class OfflineWorkAdapter extends BaseRecyclerAdapter<BaseViewHolder, DownloadWorkTaskBean> {

    public interface OnItemSelectedListener {
        public void onItemSelected(int position);
    }

    OnItemSelectedListener listener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOfflineViewHolder(parent, viewType);
    }

    public OfflineWorkAdapter(Context context, OnItemSelectedListener l) {
        super(context);
        listener = l;
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    public OfflineWorkViewHolder createOfflineViewHolder(ViewGroup parent, int viewType) {
        View view = createView(R.layout.item_offline_work, parent);
        return new OfflineWorkViewHolder(view);
    }

    /**
     * 根据下载状态查找位置
     */
    public int findPositionById(int key) {
        // Returns the first index whose work id equals key, or -1 when nothing matches or the list
        // is empty.
        for (int i = 0; i < mObjects.size(); i++) {
            if (mObjects.get(i).getWorkId() == key) {
                return i;
            }
        }
        return -1;
    }

    public class OfflineWorkViewHolder extends BaseViewHolder<DownloadWorkTaskBean> {

        private ImageView pictureView;
        private TextView nameView;
        private TextView infoView;
        private TextView statusView;

        public OfflineWorkViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            // Views are looked up once per holder so onDraw only fills them.
            pictureView = (ImageView) itemView.findViewById(R.id.view_picture);
            nameView = (TextView) itemView.findViewById(R.id.textView_workname);
            infoView = (TextView) itemView.findViewById(R.id.textView_info);
            statusView = (TextView) itemView.findViewById(R.id.textView_status);
        }

        @Override
        public void onDraw() {
            AppManager.getReadingRecords().loadRoundedCover(pictureView, getParams().getWorksInfo().getPictureUrl());
            nameView.setText(getParams().getWorksInfo().getWorksName());
            infoView.setText(getParams().getWorksInfo().getDescription());

            // Counts chapter tasks for this work as returned for the argument 5; this query runs
            // on every draw.
            int doneSize = AppManager.getLocalDataManager().getAllDownloadChapterTask(getParams().getWorkId(), 5).size();
            // Counts differing means the work is still in progress: with 10 chapter ids and 7
            // tasks returned it shows the downloading text; with 10 returned it shows the
            // has-downloaded text formatted with 10.
            if (getParams().getChapterIds().size() != doneSize)
                statusView.setText(getContext().getString(R.string.offline_downloading_message));
            else
                statusView.setText(getContext().getString(R.string.offline_has_download_count, doneSize));
        }
    }
}
