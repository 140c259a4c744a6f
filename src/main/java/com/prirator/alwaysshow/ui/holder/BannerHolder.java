/*
 * Keeps the banner view of a list row, looked up once from the item layout when the holder is
 * created.
 */
package com.prirator.alwaysshow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.prirator.alwaysshow.R;

public class BannerHolder extends RecyclerView.ViewHolder
{
    public BGABanner banner;

    public BannerHolder(View itemView)
    {
        super(itemView);
        findViews();
    }

    private void findViews()
    {
        banner = (BGABanner) itemView.findViewById(R.id.banner);
    }
}
