/*
 * Shows comic pages in a recycler view built on BaseRecyclerAdapter. Each holder finds its index
 * label and image view in init. In onDraw it picks the full or lower content URL from the
 * adapter-wide HD flag. It then sizes the item from that URL and the screen width, and starts the
 * image load for the same URL.
 */
package com.prirator.alwaysshow.reader.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ViewHelper;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class ComicGalleyAdapter extends BaseRecyclerAdapter<ComicGalleyAdapter.ViewHolder, WorksContentViewModel> {

    private boolean mIsHD = false;

    public ComicGalleyAdapter(Context context) {
        super(context);
    }

    /**
     * Holders read mIsHD from the enclosing adapter when they draw, so changing it needs the full
     * notifyDataSetChanged to make every item pick the new URL.
     */
    public void setIsHD(boolean isHD){
        this.mIsHD = isHD;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_comic_reader, parent));
    }

    /**
     * Non-static inner class so onDraw can read the enclosing adapter's mIsHD directly.
     */
    public class ViewHolder extends BaseViewHolder<WorksContentViewModel>{

        TextView txtTitle;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            txtTitle = itemView.findViewById(R.id.textView_index);
            imageView = itemView.findViewById(R.id.imageView_page);

        }

        @Override
        public void onDraw() {
            // getParams supplies the item this holder is bound to.
            WorksContentViewModel viewModel = getParams();
            String url;
            if(mIsHD){
                url = viewModel.getContentUrl();
            }else{
                url = viewModel.getContentUrl_lower();
            }
            // The item takes the rounded x and y of the PointF computed for this URL at screen
            // width, set before the image load is started.
            PointF out = ViewHelper.computeHeightForWidth(url, ASApplication.getInstance().getScreenWidth());
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(Math.round(out.x), Math.round(out.y), 3);
            itemView.setLayoutParams(params);
            AppManager.getReadingRecords().loadImage(imageView, url);
        }

    }

}
