/*
 * Binds three required views of the reply screen into CommentReplyActivity's fields, and routes
 * taps on the comment bar to its onClick through a debouncing listener. unbind reverses this once:
 * it clears those fields, detaches the listener and drops the activity reference. A second call to
 * unbind throws IllegalStateException.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

public class CommentReplyActivity_ViewBinding implements Unbinder {
    private CommentReplyActivity target;

    private View commentBarView;

    @UiThread
    public CommentReplyActivity_ViewBinding(CommentReplyActivity target) {
        // The one-argument form looks the views up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type, and
        // names the field in the message.
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", LoadMoreTextView.class);
        View view;
        // The comment bar has no field, so its view is kept here only so the listener can be
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.ll_comment_bar, "method 'onClick'");
        commentBarView = view;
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
        CommentReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeTarget = null;
        target.mSwipeToLoadLayout = null;
        target.mTvLoadMore = null;

        // Detaching the listener stops later taps from calling onClick on an activity that has
        // already been unbound.
        commentBarView.setOnClickListener(null);
        commentBarView = null;
    }
}
