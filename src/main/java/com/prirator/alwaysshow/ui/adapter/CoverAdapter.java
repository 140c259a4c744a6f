/*
 * Shows image covers at a fixed size sized for three per row, keeping the aspect ratio given to
 * the constructor. The width comes from the screen width at field initialisation, and the
 * constructor derives the height from it. Each holder forces its image view to that size, then
 * asks the reading-records service to load a resized picture at the same dimensions. That keeps
 * cell size and loaded bitmap in step.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.base.util.Logger;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.BaseViewHolder;

public class CoverAdapter extends BaseRecyclerAdapter {

    /**
     * Screen width less two 4dp gaps, split three ways. For example, a 1080px screen at 3x density
     * gives 4dp = 12px, so (1080 - 24) / 3 = 352px.
     */
    private int coverWidth = (ASApplication.getInstance().getScreenWidth() - ScreenUtils2.dpToPx(4.0F) * 2) / 3;
    private int coverHeight;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCoverViewHolder(parent, viewType);
    }

    /**
     * 构造需要作品封面的封面适配器需要作品封面的宽和高
     */
    public CoverAdapter(Context context, int width, int height) {
        super(context);

        // Field initialisers run right after super(context), so coverWidth is already set here.
        // Height scales the given ratio to that width: width 3 and height 4 with coverWidth 352
        // gives 4/3 * 352 = 469.33, rounded to 469. width must be nonzero.
        coverHeight = Math.round((float) height / width * coverWidth);

        Logger.log("--" + ASApplication.getInstance().getScreenWidth() + "---" + coverWidth + "-------" + coverHeight);
    }

    /**
     * Every view type gets the same cover layout, since viewType is not consulted.
     */
    public CoverViewHolder createCoverViewHolder(ViewGroup parent, int viewType) {
        View view = createView(R.layout.item_default_cover, parent);
        return new CoverViewHolder(view);
    }

    public class CoverViewHolder extends BaseViewHolder<String> {
        ImageView coverImage;
        int boundPosition = 0;

        public CoverViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void init() {
            coverImage = (ImageView) itemView.findViewById(R.id.iv_picture);
        }

        @Override
        public void onDraw() {
            String pictureUrl = getParams();

            // The cast requires the picture view's parent in item_default_cover to be a
            // RelativeLayout, or a ClassCastException follows.
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            mLayoutParams.width = coverWidth;
            mLayoutParams.height = coverHeight;
            coverImage.setLayoutParams(mLayoutParams);

            // Requests the image at exactly the size just applied to the view.
            AppManager.getReadingRecords().loadResizedImage(coverImage, pictureUrl, coverWidth, coverHeight);
        }
    }
}
