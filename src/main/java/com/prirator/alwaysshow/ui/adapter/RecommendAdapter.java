/*
 * Shows a recommended work as an icon and a name in a recycler list. onCreateViewHolder inflates
 * item_recommend_layout into a ViewHolder, which binds its views in init and, in onDraw, reads the
 * WorksInfoToApi held as its params to load the picture and set the title.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class RecommendAdapter extends BaseRecyclerAdapter {

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_recommend_layout, parent));
    }

    public class ViewHolder extends BaseViewHolder<WorksInfoToApi> {

        @BindView(R.id.iv_recommend_icon)
        ImageView mIvRecommendIcon;
        @BindView(R.id.tv_recommend_name)
        TextView mTvRecommendName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onDraw() {
            WorksInfoToApi book = getParams();

            // The image loader is reached through AppManager.getReadingRecords() and draws the
            // work's picture URL into the icon view.
            AppManager.getReadingRecords().loadImage(mIvRecommendIcon,book.getPictureUrl());

            //书名
            mTvRecommendName.setText(book.getWorksName());
        }
    }
}
