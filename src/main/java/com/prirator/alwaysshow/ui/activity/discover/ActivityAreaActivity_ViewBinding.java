/*
 * Looks up the four views ActivityAreaActivity needs, stores them in its fields, and clears those
 * fields again on unbind. The one-argument constructor uses the window's decor view as the root.
 * ButterKnife's required lookups throw if a view is absent or has the wrong type.
 */
package com.prirator.alwaysshow.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

public class ActivityAreaActivity_ViewBinding implements Unbinder {
    private ActivityAreaActivity target;

    @UiThread
    public ActivityAreaActivity_ViewBinding(ActivityAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAreaActivity_ViewBinding(ActivityAreaActivity target, View source) {
        this.target = target;

        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", LoadMoreTextView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAreaActivity target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeTarget = null;
        target.mTvLoadMore = null;
        target.mSwipeToLoadLayout = null;
        target.viewEmpty = null;
    }
}
