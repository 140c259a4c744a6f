/*
 * ViewPager adapter for full-size image preview, one pinch-zoomable page per content entry. Each
 * page is inflated, added to the container and loaded from the entry's content URL. The page view
 * itself is returned as the page key. getItemPosition reports every page as gone, so setContents
 * or refresh makes the pager drop and rebuild all pages.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.widget.PinchImageView;

import java.util.List;

/**
 * 原图预览Adapter
 */

public class PreviewPagerAdapter extends PagerAdapter {

    private List<WorksContentViewModel> contents;

    private Context context;
    private LayoutInflater inflater;

    public PreviewPagerAdapter(Context context, List<WorksContentViewModel> contents) {
        this.context = context;
        // Inflater built once from the given context and reused for every page.
        inflater = LayoutInflater.from(context);
        this.contents = contents;
    }

    public void setContents(List<WorksContentViewModel> contents) {
        this.contents = contents;
        notifyDataSetChanged();
    }

    /**
     * The returned layout is the key ViewPager later hands back to destroyItem and
     * isViewFromObject.
     */
    public Object instantiateItem(ViewGroup container, int position) {

        WorksContentViewModel content = contents.get(position);

        // 新建一个Layout布局
        View layout = inflater.inflate(R.layout.fragment_preview, null);
        // The view is inflated without a root and attached by hand, as PagerAdapter requires the
        // adapter itself to add the page.
        container.addView(layout);
        // 在Layout布局中显示一张图片
        PinchImageView pinchImageView = (PinchImageView) layout.findViewById(R.id.gallery_sample_image);
        AppManager.getReadingRecords().loadImage(pinchImageView, content.getContentUrl());
        return layout;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it can be removed directly.
        container.removeView((View) object);
    }

    public int getCount() {
        return contents.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE on every page makes notifyDataSetChanged destroy and re-instantiate all
        // pages, which is how a new contents list takes effect.
        return POSITION_NONE;
    }

    /**
     * 判断是否由对象生成界面
     */
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the view as its key.
        return arg0 == arg1;
    }

}
