/*
 * Shows a paged list of activity announcements with pull-to-refresh and load-more. The presenter
 * fetches each page and returns it through onActivityAnnResLoaded or onError. The lastId field is
 * the cursor shared by these calls. A refresh resets it to 0 before requesting. Load-more sends
 * its current value unless the load-more view reports that everything is loaded. Each non-empty
 * result replaces the list if lastId is 0 or appends to it otherwise, then moves lastId to the id
 * of the last item.
 */
package com.prirator.alwaysshow.ui.activity.discover;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.ActivityAnnResCallback;
import com.prirator.alwaysshow.presenter.ActivityAnnPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.ActivityAnnResModel;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.ActivityAreaAdapter;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.widget.SpaceItemDecoration;

public class ActivityAreaActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, ActivityAnnResCallback {

    private ActivityAreaAdapter adapter;
    private ActivityAnnPresenter presenter = new ActivityAnnPresenter(this);
    /**
     * Holds the id of the last item shown and is passed to the presenter as the paging cursor; 0
     * means the next result is a first page and replaces the list.
     */
    private int lastId;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.view_empty)
    View viewEmpty;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_activity_area;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getResources().getString(R.string.activity_area), true);
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.addItemDecoration(new SpaceItemDecoration(this, 44));
        adapter = new ActivityAreaAdapter(this);
        mSwipeTarget.setAdapter(adapter);
        // Puts the layout into its refreshing state for the first load, after the adapter exists
        // so a result has somewhere to go.
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding presenter work before teardown so no result arrives for a destroyed
        // screen.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // A short previous page means nothing remains, so the spinner is stopped at once instead
        // of sending a request.
        if (mTvLoadMore.getAllDataHasLoaded())
            mSwipeToLoadLayout.setLoadingMore(false);
        else
            presenter.loadActivityAnnList(lastId);
    }

    @Override
    public void onRefresh() {
        lastId = 0;
        presenter.loadActivityAnnList(lastId);
    }

    @Override
    public void onActivityAnnResLoaded(ActivityAnnResModel model) {
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        // A missing list or fewer than 10 items marks the end; for example, 7 items disables
        // further loads, while exactly 10 allows one more request that may come back empty.
        mTvLoadMore.setAllDataHasLoaded(model == null || model.getList() == null ||
                model.getList().size() < 10);
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            // A lastId of 0 means this answers a refresh, so old rows are replaced rather than
            // kept.
            if (lastId == 0) {
                adapter.setAll(model.getList());
            } else {
                adapter.addAll(model.getList());
            }
            // Advances the cursor, for example to 57 if the last item of the page has id 57, so
            // the next load-more passes 57.
            lastId = model.getList().get(model.getList().size() - 1).getId();
            viewEmpty.setVisibility(View.GONE);
        } else if (lastId == 0) {
            // Shown only for an empty first page; an empty later page keeps the list shown.
            if (model != null && model.getList() != null)
                adapter.setAll(model.getList());
            viewEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(VolleyError error) {
        // Returns early while the activity is finishing, so no views or dialogs are touched.
        if (isFinishing())
            return;
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        // Also clears any loading indicator kept by the base activity.
        showLoading(false);
        ServerErrorHandler.showError(error);
    }
}
