/*
 * Binds the search fragment's list, swipe layout and load-more text from its inflated layout, and
 * clears those fields again on unbind.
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

public class BaseSearchResultFragment_ViewBinding implements Unbinder {
  private BaseSearchResultFragment target;

  @UiThread
  public BaseSearchResultFragment_ViewBinding(BaseSearchResultFragment target, View source) {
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
    BaseSearchResultFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields stay null until a new binding is created for a new
    // view.
    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mTvLoadMore = null;
  }
}
