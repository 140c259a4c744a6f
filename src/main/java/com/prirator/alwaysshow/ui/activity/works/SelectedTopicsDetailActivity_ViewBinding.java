/*
 * Binds a SelectedTopicsDetailActivity to its layout. The constructor finds the RecyclerView, the
 * load-more text view and the swipe-to-load layout by id and stores them in the activity's fields,
 * with no click handlers; unbind clears them. Lookups through findRequiredViewAsType throw when
 * the id is missing or the view has another class.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

public class SelectedTopicsDetailActivity_ViewBinding implements Unbinder {
  private SelectedTopicsDetailActivity target;

  @UiThread
  public SelectedTopicsDetailActivity_ViewBinding(SelectedTopicsDetailActivity target) {
    // The one-argument form searches from the window's decor view, covering the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedTopicsDetailActivity_ViewBinding(SelectedTopicsDetailActivity target,
      View source) {
    this.target = target;

    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", LoadMoreTextView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedTopicsDetailActivity target = this.target;
    // A second unbind throws here, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoadLayout = null;
  }
}
