/*
 * Finds DrawingFragment's five views by id in the given layout, stores them on the fragment, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type, naming the field in the message. No click listeners are attached.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;

public class DrawingFragment_ViewBinding implements Unbinder {
    private DrawingFragment target;

    @UiThread
    public DrawingFragment_ViewBinding(DrawingFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
        target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
        target.mViewTabBg = Utils.findRequiredView(source, R.id.view_tab_bg, "field 'mViewTabBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawingFragment target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRlContainer = null;
        target.mStatusBar = null;
        target.mViewTabBg = null;
    }
}
