/*
 * Shows a list of ActivityAnnViewModel items as full-width images in a RecyclerView, and tapping
 * an image opens the item's URL as a web page. onCreateViewHolder hands every view type to
 * createItemHolder, which inflates the same item_inset_list_layout. Each ViewHolder binds its
 * ImageView and gives it a starting size in init. In onDraw it reads its item from getParams,
 * resizes the image view for that item's picture, and loads the picture at exactly that size.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.ActivityAnnViewModel;
import com.prirator.alwaysshow.server.type.EnumBannerType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.alwaysshow.utils.ViewHelper;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class ActivityAreaAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ActivityAreaAdapter(Context context) {
        super(context);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_inset_list_layout, parent));
    }

    public class ViewHolder extends BaseViewHolder<ActivityAnnViewModel> {

        @BindView(R.id.iv_inset_icon)
        ImageView mIvInsetIcon;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);

            // The starting size is the screen width by the banner height for the SpecialActivity
            // banner type; onDraw replaces both values for each item.
            mIvInsetIcon.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidthPx(), ScreenUtils2.getBannerHeight(EnumBannerType.SpecialActivity.value())));
        }

        @Override
        public void onDraw() {
            ActivityAnnViewModel model = getParams();
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mIvInsetIcon.getLayoutParams();
            // Height comes from the picture URL through getImageHeight and width from the
            // application's screen width. The same pair goes to loadResizedImage, so the loaded
            // bitmap matches the view's size.
            layoutParam.height = getImageHeight(model.getPictureUrl());
            layoutParam.width = ASApplication.getInstance().getScreenWidth();
            mIvInsetIcon.setLayoutParams(layoutParam);
            AppManager.getReadingRecords().loadResizedImage(mIvInsetIcon, model.getPictureUrl(), layoutParam.width, layoutParam.height);

            // The lambda captures this draw's model, so redrawing the holder for another item
            // swaps in that item's URL.
            mIvInsetIcon.setOnClickListener(v -> {
                ASApplication.openWebPage(mContext, "", model.getURL());
            });
        }
    }

    /**
     * Keeps only the y part of the computed fit size, cut down to whole pixels by the int cast.
     */
    private int getImageHeight(String url) {
        return (int) ViewHelper.computeScreenFitSize(url).y;
    }
}
