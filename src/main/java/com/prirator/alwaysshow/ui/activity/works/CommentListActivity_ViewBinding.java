/*
 * Binds CommentListActivity's list, swipe layout, load-more text and empty-state views by id, and
 * routes taps on the comment bar to its onClick. unbind reverses both steps: it clears the fields
 * and removes the click listener, and refuses to run a second time.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * Kept so that unbind can detach the listener from the comment bar.
   */
  private View commentBarView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Without an explicit root view, the views are searched for in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;
    // Every lookup is required: a missing id or a wrong view type throws, and the message names
    // the field.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", LoadMoreTextView.class);
    target.mTextViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'mTextViewEmptyMessage'", TextView.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_comment_bar, "method 'onClick'");
    commentBarView = view;
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // opens the comment input only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mTvLoadMore = null;
    target.mTextViewEmptyMessage = null;
    target.mViewEmpty = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    commentBarView.setOnClickListener(null);
    commentBarView = null;
  }
}
