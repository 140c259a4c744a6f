/*
 * Lists selected special topics page by page through a pull-to-refresh and load-more layout. A
 * refresh resets lastId to 0 and asks the presenter for the first page. A load-more asks for the
 * page after lastId, unless the footer view says all data is loaded. Results come back through
 * onSpecialTopicsLoaded, which replaces the list for a first page, appends for later pages, shows
 * an empty view when the first page is empty, and advances lastId to the last item's id. Errors
 * stop both spinners and are reported through ServerErrorHandler.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.SpecialTopicsListCallback;
import com.prirator.alwaysshow.presenter.SpecialTopicsListPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.SpecialTopicsViewModel;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.SelectedTopicsAdapter;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.widget.SpaceItemDecoration;

import java.util.List;

/**
 * 精选专题界面
 */
public class SelectedTopicsActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener,
        SpecialTopicsListCallback {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.view_empty)
    View viewEmpty;

    private SelectedTopicsAdapter adapter;
    /**
     * Created with this activity as its callback, so each result arrives in onSpecialTopicsLoaded
     * or onError.
     */
    private SpecialTopicsListPresenter presenter = new SpecialTopicsListPresenter(this);

    /**
     * A value of 0 means the first page; onSpecialTopicsLoaded tests it to choose between
     * replacing and appending.
     */
    private int lastId = 0;//最后一条数据的id，用于分页

    @Override
    protected int getContentLayout() {
        return R.layout.activity_selected_topics;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.selected_topics), true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeTarget.addItemDecoration(new SpaceItemDecoration(this, 44));
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectedTopicsAdapter(this);
        mSwipeTarget.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, SelectedTopicsDetailActivity.class);
            // SelectedTopicsDetailActivity reads this extra under the same "bundleKey" key, with a
            // default of 0.
            intent.putExtra("bundleKey",((SpecialTopicsViewModel) adapter.getItem(position)).getId());//传递专题id
            startActivity(intent);
        });
    }

    @Override
    protected void loadBundle() {
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        // This is the only place the screen starts a refresh; no load call is made here directly.
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
        // When the previous page came back short, load-more only stops the spinner instead of
        // requesting again.
        if (mTvLoadMore.getAllDataHasLoaded()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            presenter.loadSpecialTopicsList(lastId);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting lastId to 0 before the request makes the response count as a first page that
        // replaces the adapter contents.
        lastId = 0;
        presenter.loadSpecialTopicsList(lastId);
    }

    @Override
    public void onSpecialTopicsLoaded(List<SpecialTopicsViewModel> results) {
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        // A null page or one with fewer than 12 items marks the end. For example, 12 items keeps
        // load-more possible, while 7 items stops further requests.
        mTvLoadMore.setAllDataHasLoaded(results == null || results.size() < 12);
        // The empty view is shown only for an empty first page. An empty later page keeps the
        // existing items and hides the empty view.
        if (lastId == 0 && (results == null || results.size() == 0)) {
            adapter.clear();
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
        if (results != null && results.size() > 0) {
            if (lastId == 0) {
                adapter.setAll(results);
            } else {
                adapter.addAll(results);
            }
            // For example, a page whose last item has id 57 makes the next load-more call
            // loadSpecialTopicsList(57).
            lastId = results.get(results.size() - 1).getId();
        }
    }

    @Override
    public void onError(VolleyError error) {
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        ServerErrorHandler.showError(error);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's requests before the activity is torn down.
        presenter.cancel();
        super.onDestroy();
    }
}
