/*
 * Shows special topics as a banner picture with a title and a description in a recycler list.
 * onCreateViewHolder inflates item_selected_topics into a ViewHolder; init binds its views and
 * sizes the banner once, and onDraw reads the SpecialTopicsViewModel held as its params to load
 * the picture and fill both texts.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.SpecialTopicsViewModel;
import com.prirator.alwaysshow.server.type.EnumBannerType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class SelectedTopicsAdapter extends BaseRecyclerAdapter {

    public SelectedTopicsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_selected_topics, parent));
    }

    public class ViewHolder extends BaseViewHolder<SpecialTopicsViewModel> {
        @BindView(R.id.iv_selected)
        ImageView mIvSelected;
        @BindView(R.id.tv_selected_describe)
        TextView mTvSelectedDescribe;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
            // The banner size is set once per holder, when it is created, not on each bind: full
            // screen width by the banner height ScreenUtils2 gives for the SpecialTopic type.
            mIvSelected.setLayoutParams(new FrameLayout.LayoutParams(
                    ScreenUtils2.getScreenWidthPx(), ScreenUtils2.getBannerHeight(EnumBannerType.SpecialTopic.value())));
        }

        @Override
        public void onDraw() {
            SpecialTopicsViewModel topics = getParams();

            String coverUrl = topics.getPictureUrl();
            AppManager.getReadingRecords().loadBannerWithOverlay(mIvSelected, coverUrl);
            String desc = topics.getDescription();
            // Descriptions longer than 200 characters are cut to their first 200; an empty or null
            // description is set as it is.
            if (!TextUtils.isEmpty(topics.getDescription()) && topics.getDescription().length() > 200)
                desc = topics.getDescription().substring(0, 200);
            mTvSelectedDescribe.setText(desc);
            mTvTitle.setText(topics.getTitle());
        }
    }
}
