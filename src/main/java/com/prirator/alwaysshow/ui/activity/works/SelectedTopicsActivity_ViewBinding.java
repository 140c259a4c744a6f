/*
 * Binds a SelectedTopicsActivity to its layout, with no click handlers. The constructor looks up
 * the RecyclerView, the load-more text view, the swipe-to-load layout and the empty view by id and
 * assigns them to the activity's fields. unbind sets those four fields back to null. Each lookup
 * throws if its id is missing; the typed lookups also throw if the view is of the wrong class.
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

public class SelectedTopicsActivity_ViewBinding implements Unbinder {
  private SelectedTopicsActivity target;

  @UiThread
  public SelectedTopicsActivity_ViewBinding(SelectedTopicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedTopicsActivity_ViewBinding(SelectedTopicsActivity target, View source) {
    this.target = target;

    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", LoadMoreTextView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // The empty view is fetched untyped because its field is a plain View.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedTopicsActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoadLayout = null;
    target.viewEmpty = null;
  }
}
