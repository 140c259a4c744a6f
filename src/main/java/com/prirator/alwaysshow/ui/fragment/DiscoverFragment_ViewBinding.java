/*
 * Binds DiscoverFragment's views from an inflated layout and wires their click handling, then
 * undoes both on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the fragment. Views with click handling are also kept in this
 * object so their listeners can be removed later. Each listener forwards to the fragment's
 * onClick, whose switch on view id decides what happens. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

public class DiscoverFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which is how a repeated unbind is detected.
     */
    private DiscoverFragment target;

    /**
     * These view references exist only so unbind can detach their click listeners.
     */
    private View viewRlSearch;

    private View viewTvNew;

    private View viewTvEnd;

    private View viewTvHot;

    private View viewTvActivity;

    private View viewTvSelectedTopics;

    @UiThread
    public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws if the id is absent from the layout or the view has another type. The
        // quoted text names the field in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        // One lookup serves both the field and the click listener, and the description names both
        // uses for the error message.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onClick'");
        target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        viewRlSearch = view;
        // ButterKnife's debouncing listener drops clicks that follow another before the main
        // thread has run again, so a quick double tap does not start a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'mTvNew' and method 'onClick'");
        target.mTvNew = Utils.castView(view, R.id.tv_new, "field 'mTvNew'", TextView.class);
        viewTvNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onClick'");
        target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
        viewTvEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot, "field 'mTvHot' and method 'onClick'");
        target.mTvHot = Utils.castView(view, R.id.tv_hot, "field 'mTvHot'", TextView.class);
        viewTvHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity, "field 'mTvActivity' and method 'onClick'");
        target.mTvActivity = Utils.castView(view, R.id.tv_activity, "field 'mTvActivity'", TextView.class);
        viewTvActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Stored as a plain View, so no cast is needed.
        target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
        target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", LoadMoreTextView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        // This view has click handling but no field on the fragment, so only the listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.tv_selected_topics, "method 'onClick'");
        viewTvSelectedTopics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding counts as released from here
        // on.
        this.target = null;

        target.mBanner = null;
        target.mRecycleView = null;
        target.mRlSearch = null;
        target.mTvNew = null;
        target.mTvEnd = null;
        target.mTvHot = null;
        target.mTvActivity = null;
        target.mStatusBar = null;
        target.mTvLoadMore = null;
        target.mSwipeToLoadLayout = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment held by
        // the views.
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
        viewTvNew.setOnClickListener(null);
        viewTvNew = null;
        viewTvEnd.setOnClickListener(null);
        viewTvEnd = null;
        viewTvHot.setOnClickListener(null);
        viewTvHot = null;
        viewTvActivity.setOnClickListener(null);
        viewTvActivity = null;
        viewTvSelectedTopics.setOnClickListener(null);
        viewTvSelectedTopics = null;
    }
}
