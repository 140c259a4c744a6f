/*
 * Base for screens that show a paged list inside a pull-to-refresh, pull-to-load-more layout.
 * Subclasses supply the adapter and loadData. A refresh resets pageIndex to 0 and empties the
 * adapter before loading, while load more calls loadData with pageIndex unchanged. stopRefreshing
 * and updateEmptyView are left for subclasses to call once data arrives, and request errors stop
 * both indicators here.
 */
package com.prirator.alwaysshow.ui.activity.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.widget.BaseRecyclerAdapter;

public abstract class BaseSwipeRecyclerViewActivity extends BaseActivity
        implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener{


    @BindView(R.id.swipe_target)
    protected RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.view_empty)
    protected View emptyView;
    @BindView(R.id.textView_empty_message)
    protected TextView emptyMessageView;
    @BindView(R.id.tvLoadMore)
    protected LoadMoreTextView mTvLoadMore;

    protected BaseRecyclerAdapter adapter ;
    protected int pageIndex;

    @Override
    protected int getContentLayout() {
        return R.layout.view_swipe_recyclerview;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter is created before the listeners are registered, so adapter.clear() in
        // onRefresh always has an adapter to work on.
        adapter = createAdapter();
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void refresh() {
        super.refresh();
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Starting again from page 0 with the old rows removed makes the reload replace the shown
        // list instead of adding to it.
        pageIndex = 0;
        adapter.clear();
        loadData();
    }

    protected void updateEmptyView() {
        // INVISIBLE keeps the empty view's space in the layout, unlike GONE, which would remove
        // it.
        emptyView.setVisibility((adapter.getItemCount() == 0) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Clears both indicators, since the same call ends either a refresh or a load more.
     */
    protected void stopRefreshing() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    protected abstract void loadData();

    protected abstract BaseRecyclerAdapter createAdapter();

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Stops the spinners so a failed request does not leave them running.
        stopRefreshing();
    }
}
