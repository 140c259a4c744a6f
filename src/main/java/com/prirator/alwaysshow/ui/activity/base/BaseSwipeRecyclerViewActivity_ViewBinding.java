/*
 * Binds BaseSwipeRecyclerViewActivity's list, swipe layout, empty view, empty message and
 * load-more text to views under the given root, throwing at bind time if any id is missing or of
 * the wrong type. unbind nulls those fields and may run only once.
 */
package com.prirator.alwaysshow.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

public class BaseSwipeRecyclerViewActivity_ViewBinding implements Unbinder {
    private BaseSwipeRecyclerViewActivity target;

    @UiThread
    public BaseSwipeRecyclerViewActivity_ViewBinding(BaseSwipeRecyclerViewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BaseSwipeRecyclerViewActivity_ViewBinding(BaseSwipeRecyclerViewActivity target, View source) {
        this.target = target;

        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // Stays a plain View with no type cast, since emptyView is declared as View.
        target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
        target.emptyMessageView = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'emptyMessageView'", TextView.class);
        target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", LoadMoreTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSwipeRecyclerViewActivity target = this.target;
        // Throws on a second call instead of clearing the bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.emptyView = null;
        target.emptyMessageView = null;
        target.mTvLoadMore = null;
    }
}
