/*
 * Binds the fragment's list, swipe layout and load-more text from its inflated layout, and clears
 * those fields again on unbind.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

public class BaseAllNovelWorksFragment_ViewBinding implements Unbinder {
  private BaseAllNovelWorksFragment target;

  @UiThread
  public BaseAllNovelWorksFragment_ViewBinding(BaseAllNovelWorksFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", LoadMoreTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAllNovelWorksFragment target = this.target;
    // A second unbind fails instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's null check on mSwipeToLoadLayout drop late
    // server answers.
    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mTvLoadMore = null;
  }
}
