/*
 * Drives a grid of work cards headed by a banner carousel. Position 0 is bound with the
 * bannerItems list, and every other position is bound with getItem(position). The head position
 * maps to view type -1, which onCreateViewHolder turns into a HeaderViewHolder and which both span
 * mechanisms stretch across the whole row. setBannerItems and setAutoPlay both redraw item 0. The
 * needsBannerRefresh flag they share with HeaderViewHolder.onDraw decides whether the banner is
 * rebuilt or only has its autoplay toggled.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.AreaWorksViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumBannerType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.alwaysshow.utils.ViewHelper;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

import java.util.List;

public class InsetAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Card width in px is the screen width minus three paddings, halved; for example, 1080 px and
     * 16 px padding give (1080 - 48) / 2 = 516.
     */
    private int itemWidth;

    private List<AreaWorksViewModel> bannerItems;

    /**
     * Whether the banner should scroll by itself; it is applied only on a refresh pass of the
     * header's onDraw.
     */
    private boolean autoPlay = true;

    /**
     * setAutoPlay sets this so the next header draw only toggles autoplay instead of rebinding;
     * onDraw clears it after use.
     */
    private boolean needsBannerRefresh = false;

    public InsetAdapter(Context ctx) {
        super(ctx, true, false);
        this.context = ctx;

        itemWidth = (ScreenUtils2.getScreenWidthPx()
                - context.getResources().getDimensionPixelOffset(R.dimen.work_item_padding) * 3) / 2;
    }

    public void setBannerItems(List<AreaWorksViewModel> bannerItems) {
        this.bannerItems = bannerItems;
        notifyItemChanged(0);
    }

    /**
     * Payload-aware bind. The header is chosen by position 0 rather than by view type, so position
     * 0 always receives the banner list plus the payloads.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        holder.itemView.setTag(position);
        holder.setOnActionListener(this);
        switch (position) {
            case 0:
                holder.setParams(bannerItems, payloads);
                break;
            default:
                holder.setParams(getItem(position));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.setOnActionListener(this);
        switch (position) {
            case 0:
                holder.setParams(bannerItems);
                break;
            default:
                holder.setParams(getItem(position));
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the head type from getItemViewType; every other type, including -2 and -3,
        // inflates a work card.
        if (viewType == -1) {
            return new HeaderViewHolder(createView(R.layout.item_base_fiction_fragment_header, parent));
        } else {
            return new ViewHolder(createView(R.layout.item_inset_fragment, parent));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getHeadPosition()) {
            return -1;
        } else if (position == getFootPosition()) {
            return -2;
        } else if (position == 0 || mObjects.size() != 0) {
            return super.getItemViewType(position);
        }
        return -3;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Only a GridLayoutManager gets a span lookup; a StaggeredGridLayoutManager is handled in
        // applyFullSpan instead.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int type = adapter.getItemViewType(position);
                    if (isHeaderViewType(type)) {
                        // The header (-1) fills every column; each other row takes one column.
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    private boolean isHeaderViewType(int type) {
        return type == -1;
    }

    /**
     * Runs the base attach callback first. Then, for a header holder laid out by a
     * StaggeredGridLayoutManager, it marks the params full span so the banner crosses all columns.
     */
    public void applyFullSpan(BaseViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);

        int type = getItemViewType(viewHolder.getLayoutPosition());
        if (isHeaderViewType(type)) {
            ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        applyFullSpan((BaseViewHolder) holder);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // The flag must be set before notifying so that the header's next onDraw takes the refresh
        // branch.
        needsBannerRefresh = true;
        notifyItemChanged(0);
    }

    public class ViewHolder extends BaseViewHolder<WorksInfoToApi> {

        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_author_name) TextView mTvAuthorName;
        @BindView(R.id.iv_author_icon) ImageView mIvAuthorIcon;
        @BindView(R.id.rl_container) RelativeLayout mRelativeLayoutContainer;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            // The cast requires the cover's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
            WorksInfoToApi item = getParams();
            // ViewHelper derives the height from the picture's stored width and height for
            // itemWidth; the same value is recomputed for the load call, so the view and the
            // bitmap match.
            params.height = computeItemHeight(item.getCustomPicture().getWidth(),
                    item.getCustomPicture().getHeight());
            params.width = itemWidth;
            mIvIcon.setLayoutParams(params);
            AppManager.getReadingRecords().loadRoundedResized(mIvIcon, item.getCustomPicture().getUrl(), itemWidth, computeItemHeight(item.getCustomPicture().getWidth(),
                    item.getCustomPicture().getHeight()));

            mTvTitle.setText(item.getWorksName());
            mTvAuthorName.setText(item.getAuthor().getNickname());
            AppManager.getReadingRecords().loadAvatar(mIvAuthorIcon, item.getAuthor().getPortraitUrl());
        }
    }

    public class HeaderViewHolder extends BaseViewHolder<List<AreaWorksViewModel>> {

        @BindView(R.id.banner) BGABanner mBanner;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            // Nothing is drawn until setBannerItems has supplied a non-null list.
            if (getParams() == null) {
                return;
            }
            // On a refresh pass, the banner is built only if it has no items yet, then autoplay is
            // started or stopped and the flag is cleared. Any other draw, such as after new banner
            // items, rebinds fully.
            if (needsBannerRefresh) {
                if (mBanner.getItemCount() == 0) {
                    bindBanner();
                }
                if (autoPlay) {
                    mBanner.startAutoPlay();
                } else {
                    mBanner.stopAutoPlay();
                }
                needsBannerRefresh = false;
            } else {
                bindBanner();
            }
        }

        private void bindBanner() {
            // The banner is given full screen width and the height ScreenUtils2 returns for the
            // Special banner type before its adapter and data are set.
            ViewGroup.LayoutParams params = mBanner.getLayoutParams();
            params.width = ScreenUtils2.getScreenWidthPx();
            params.height = ScreenUtils2.getBannerHeight(EnumBannerType.Special.value());
            mBanner.setLayoutParams(params);
            // Each page opens the work's drawing detail on click and loads a rounded cover from
            // the model's custom cover URL.
            mBanner.setAdapter((BGABanner.Adapter<ImageView, AreaWorksViewModel>) (banner, itemView1, model, position) -> {
                itemView1.setOnClickListener(v -> ASApplication.openDrawingDetail(getContext(),
                        model.getWorks().getId()));
                AppManager.getReadingRecords().loadRoundedCover(itemView1, model.getCustomCoverUrl());
            });
            // After this call the banner holds the list's items, which a later refresh pass checks
            // through getItemCount.
            mBanner.setData(getParams(), null);
        }
    }

    private int computeItemHeight(int width, int height) {
        return (int) ViewHelper.computeSizeForWidth(width, height, itemWidth).y;
    }
}
