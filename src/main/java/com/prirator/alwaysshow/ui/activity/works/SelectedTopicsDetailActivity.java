/*
 * Shows one special topic, whose id arrives in the intent under "bundleKey". A refresh asks
 * SpecialTopicsDetailPresenter for that topic. The result fills the adapter with the topic detail
 * and its works and sets the toolbar title. Load-more does no paging and just stops its spinner,
 * while errors stop the refresh spinner and go to ServerErrorHandler.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.SpecialTopicDetailCallback;
import com.prirator.alwaysshow.presenter.SpecialTopicsDetailPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.SpecialTopicsDetailViewModel;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.SelectedTopicsDetailAdapter;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

/**
 * 精选专题的页面
 */
public class SelectedTopicsDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener,
        SpecialTopicDetailCallback {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private SelectedTopicsDetailAdapter adapter;

    /**
     * Defaults to 0 when the intent carries no id; that 0 is then sent to the presenter unchanged.
     */
    private int topicId = 0; //精选专题的id

    private SpecialTopicsDetailPresenter presenter = new SpecialTopicsDetailPresenter(this);

    @Override
    protected int getContentLayout() {
        return R.layout.activity_selected_topics_detail;
    }

    @Override
    protected void onCreateToolBar() {
        // The title stays empty until onSpecialTopicDetailLoaded sets it to the topic's title.
        setToolbar("", true);
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        // Listeners, layout manager and adapter are set before setRefreshing, so the adapter
        // exists when a result comes back.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectedTopicsDetailAdapter(this);
        mSwipeTarget.setAdapter(adapter);
        // This is the only place a load is started; onRefresh then requests the topic with
        // topicId.
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void loadBundle() {
        topicId = getIntent().getIntExtra("bundleKey", 0);
    }

    @Override
    public void onRefresh() {
        // Each refresh reloads the whole topic; unlike the topic list, there is no page cursor.
        presenter.loadSpecialTopicsDetail(topicId);
    }

    @Override
    public void onLoadMore() {
        mSwipeToLoadLayout.setLoadingMore(false);// 没有分页
    }

    @Override
    public void onSpecialTopicDetailLoaded(SpecialTopicsDetailViewModel p_Model) {
        mSwipeToLoadLayout.setRefreshing(false);
        // A null result leaves the previous content and title in place, with only the spinner
        // stopped.
        if (p_Model != null) {
            adapter.setDetail(p_Model);
            adapter.setAll(p_Model.getWorks());
            setToolbar(p_Model.getTitle(), true);
        }
    }

    @Override
    public void onError(VolleyError error) {
        mSwipeToLoadLayout.setRefreshing(false);
        ServerErrorHandler.showError(error);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter before the activity is torn down.
        presenter.cancel();
        super.onDestroy();
    }
}
