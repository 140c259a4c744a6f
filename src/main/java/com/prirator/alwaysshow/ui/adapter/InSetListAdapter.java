/*
 * Shows one full-screen-width image per WorksContentViewModel. onCreateViewHolder inflates the
 * item layout and init binds the image view. onDraw then sizes that view to the screen width and
 * to a height computed from the content URL. It then asks the reading-records manager to load a
 * copy resized to exactly those dimensions.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ViewHelper;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class InSetListAdapter extends BaseRecyclerAdapter {

    public InSetListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_inset_list_layout, parent));
    }

    /**
     * ViewHelper computes a point for the content URI at the current screen width; only its y is
     * used, truncated to whole pixels.
     */
    private int getImageHeight(String imageUri) {
        return (int) ViewHelper.computeHeightForWidth(imageUri, ASApplication.getInstance().getScreenWidth()).y;
    }

    public class ViewHolder extends BaseViewHolder<WorksContentViewModel> {

        @BindView(R.id.iv_inset_icon) ImageView mIvInsetIcon;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onDraw() {
            WorksContentViewModel item = getParams();
            // The cast requires the image's parent to be a LinearLayout; any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mIvInsetIcon.getLayoutParams();
            layoutParam.height = getImageHeight(item.getContentUrl());
            layoutParam.width = ASApplication.getInstance().getScreenWidth();
            mIvInsetIcon.setLayoutParams(layoutParam);
            // The same width and height just set on the view are passed, so the loaded bitmap
            // matches the laid-out size.
            AppManager.getReadingRecords().loadResizedImage(mIvInsetIcon, item.getContentUrl(), layoutParam.width, layoutParam.height);
        }
    }
}
