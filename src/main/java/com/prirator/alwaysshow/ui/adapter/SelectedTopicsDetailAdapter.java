/*
 * Shows a special topic's detail as a recycler list: a header row with the topic banner and
 * description, followed by rows for the works in the topic. The topic itself is held in the detail
 * field, set through setDetail, while the works come from the base adapter's item list.
 * getItemViewType maps the header position to -1, which createItemViewHolder turns into a
 * HeadViewHolder; work rows use a BodyViewHolder that draws a work's cover, author and tags and
 * opens its detail page on tap.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.SpecialTopicsDetailViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumBannerType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectedTopicsDetailAdapter extends BaseRecyclerAdapter {
    /**
     * Read by the header on each draw; while it is null the header is left unfilled.
     */
    private SpecialTopicsDetailViewModel detail;
    /**
     * Used for the tag adapters, the header's white background and opening a work's detail page.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SelectedTopicsDetailAdapter(Context context) {
        super(context, true, false);
        this.context = context;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only type -1, the header, gets the header layout; every other type is inflated as a work
        // row.
        if (viewType == -1)
            return new HeadViewHolder(createView(R.layout.item_selected_topics_detail_header, parent));
        return new BodyViewHolder(createView(R.layout.item_base_fiction_fragment, parent));
    }

    /**
     * A new topic redraws only the header row; clearing it with null refreshes every row.
     */
    public void setDetail(SpecialTopicsDetailViewModel detail) {
        this.detail = detail;
        if (detail == null)
            notifyDataSetChanged();
        else
            notifyItemChanged(getHeadPosition());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getHeadPosition())
            return -1;
        if (position == getFootPosition())
            return -2;
        if (position != 0 && mObjects.size() == 0)
            return -3;
        return super.getItemViewType(position);
    }

    public class BodyViewHolder extends BaseViewHolder<WorksInfoToApi> {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_author_icon)
        ImageView mIvAuthorIcon;
        @BindView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout mIdFlowlayout;
        @BindView(R.id.rl_all)
        RelativeLayout mRlAll;

        public BodyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            mRlAll.setVisibility(View.VISIBLE);
            WorksInfoToApi fiction = getParams();

            AppManager.getReadingRecords().loadImage(mIvIcon, fiction.getPictureUrl());
            AppManager.getReadingRecords().loadAvatar(mIvAuthorIcon, fiction.getAuthor().getPortraitUrl());

            mTvTitle.setText(fiction.getWorksName());
            mTvContent.setText(fiction.getDescription());
            mTvAuthorName.setText(fiction.getAuthor().getNickname());

            // A new tag adapter is built on every bind from this work's tags and its current
            // adapter position.
            ColorTagAdapter colorTagAdapter = new ColorTagAdapter(context, fiction.getTags(), getAdapterPosition(), 0);
            mIdFlowlayout.setAdapter(colorTagAdapter);
            // The lambda captures the work bound at this draw, so rebinding the row replaces the
            // listener with one for the new work.
            mRlAll.setOnClickListener((View view) -> {
                ASApplication.openWorksDetail(context, fiction.getId(), fiction.getWorksType());
            });
        }
    }

    public class HeadViewHolder extends BaseViewHolder<SpecialTopicsDetailViewModel> {
        ImageView ivDetailHead;
        TextView tvDetailContent;
        LinearLayout llAll;

        public HeadViewHolder(View itemView) {
            // Views are looked up directly here rather than through the binding library, so init
            // has nothing to do.
            super(itemView);
            ivDetailHead = itemView.findViewById(R.id.iv_detail_head);
            tvDetailContent = itemView.findViewById(R.id.tv_detail_content);
            llAll = itemView.findViewById(R.id.ll_all);
        }

        @Override
        protected void init() {

        }

        @Override
        public void onDraw() {
            if (detail != null) {
                // The banner is sized on each draw to the full screen width and the SpecialTopic
                // banner height.
                ivDetailHead.setLayoutParams(new LinearLayout.LayoutParams(
                        ScreenUtils2.getScreenWidthPx(), ScreenUtils2.getBannerHeight(EnumBannerType.SpecialTopic.value())));

                AppManager.getReadingRecords().loadBannerWithOverlay(ivDetailHead, detail.getPictureUrl());
                tvDetailContent.setBackgroundColor(context.getResources().getColor(R.color.white));
                String desc = detail.getDescription();
                tvDetailContent.setText(desc);
                // Elevation exists only from API 21 (Lollipop), so older devices skip the shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                    llAll.setElevation(2);
                }
            }
        }
    }
}
