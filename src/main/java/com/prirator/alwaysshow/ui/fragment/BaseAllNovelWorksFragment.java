/*
 * Shows a pull-to-refresh, pull-to-load-more list of works for one category and pages through the
 * server by the id of the last row received. An AllNovelArgs from the arguments supplies the
 * request: when its topWorksForm is the None value, the fragment runs a tag search with an empty
 * keyword, and any other value asks for works by that form. Refresh resets the cursor lastId to 0,
 * and load more sends the current cursor. The presenter answers through onWorksInfoListLoaded or
 * onSearchResLoaded, which replace the adapter contents when lastId is 0, append otherwise, and
 * then move the cursor. args must be read in initComponents before initListeners builds the
 * adapter from args.worksList.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.SearchResCallback;
import com.prirator.alwaysshow.presenter.NovelSearchPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumSearchWorksType;
import com.prirator.alwaysshow.server.type.EnumTopWorksForm;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.AllNovelWorksAdapter;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

import java.io.Serializable;
import java.util.List;

public class BaseAllNovelWorksFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener,
        SearchResCallback {
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;

    private AllNovelWorksAdapter adapter;
    /**
     * Built with this fragment as its callback, so request results come back through the
     * SearchResCallback methods below.
     */
    private NovelSearchPresenter presenter = new NovelSearchPresenter(this);
    private AllNovelArgs args;

    /**
     * Paging cursor: 0 means the next answer is a first page; otherwise it holds the id of the
     * last row shown and is sent with load-more requests.
     */
    private int lastId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_only_list_common_layout;
    }

    @Override
    protected void initComponents() {
        // The arguments must carry an AllNovelArgs under "bundleKey"; if they don't, args is null
        // and initListeners fails when it reads args.worksList.
        args = (AllNovelArgs) getArguments().getSerializable("bundleKey");
    }

    @Override
    protected void initListeners(View view) {
        mSwipeToLoadLayout.setOnRefreshListener(this);

        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new AllNovelWorksAdapter(getContext(), args.worksList);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeTarget.setAdapter(adapter);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onFirstShow() {
        // Posted to the list's message queue instead of being run at once; turning on the refresh
        // state leads the layout to call onRefresh, which loads the first page.
        mSwipeTarget.post(() -> mSwipeToLoadLayout.setRefreshing(true));
    }

    @Override
    public void onReShow() {

    }

    @Override
    public void onLoadMore() {
        // Once a short page has set the all-loaded flag, the load-more spinner is stopped and no
        // request is sent.
        if (mTvLoadMore.getAllDataHasLoaded()) {
            mSwipeToLoadLayout.setLoadingMore(false);
            return;
        }

        // Same choice of request as in onRefresh, but with the cursor left by the last page.
        if (args.topWorksForm == EnumTopWorksForm.None.value()) {
            presenter.searchWorks(SearchWorksType.Comic.value(), EnumSearchWorksType.WorksTag.value(),
                    "", args.categoryId, lastId);
        } else {
            presenter.loadNovelWorksByType(lastId, args.topWorksForm, args.categoryId);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor first makes the answer handler replace the list instead of
        // appending to it.
        lastId = 0;
        if (args.topWorksForm == EnumTopWorksForm.None.value()) {
            presenter.searchWorks(SearchWorksType.Comic.value(), EnumSearchWorksType.WorksTag.value(),
                    "", args.categoryId, lastId);
        } else {
            presenter.loadNovelWorksByType(lastId, args.topWorksForm, args.categoryId);
        }
    }

    @Override
    public void onWorksInfoListLoaded(List<WorksInfoToApi> works) {
        // The view binding nulls this field on unbind, so an answer that arrives after the view is
        // gone is dropped here.
        if (mSwipeToLoadLayout == null) {
            return;
        }
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        // A null list counts as the end of the data, and the adapter still receives the null to
        // replace or append.
        mTvLoadMore.setAllDataHasLoaded(null == works);
        if (lastId == 0) {
            adapter.setAll(works);
        } else {
            adapter.addAll(works);
        }

        if (null == works) {
            return;
        }
        // Pages hold up to 10 rows, so a shorter page means there is no more data. For example, 10
        // rows ending at id 57 leave loading open with lastId 57, while 4 rows mark the list
        // complete.
        mTvLoadMore.setAllDataHasLoaded(works.size() < 10);
        // An empty page leaves the cursor unchanged.
        if (works.size() > 0) {
            lastId = works.get(works.size() - 1).getId();
        }
    }

    @Override
    public void onSearchResLoaded(SearchResModel model) {
        if (mSwipeToLoadLayout == null) {
            return;
        }
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        // Same steps as onWorksInfoListLoaded, applied to the works list inside the search model.
        mTvLoadMore.setAllDataHasLoaded(model.getWorks() == null);
        if (lastId == 0) {
            adapter.setAll(model.getWorks());
        } else {
            adapter.addAll(model.getWorks());
        }

        if (null == model.getWorks()) {
            return;
        }
        mTvLoadMore.setAllDataHasLoaded(model.getWorks().size() < 10);
        if (model.getWorks().size() > 0) {
            lastId = model.getWorks().get(model.getWorks().size() - 1).getId();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Both spinners are stopped because the failed call may have been a refresh or a load
        // more; the null check skips this once the view is unbound.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeToLoadLayout.setRefreshing(false);
        }
        showLoading2(false);
        ServerErrorHandler.showError(volleyError);
    }

    /**
     * Serializable so it can travel in the arguments bundle. topWorksForm and categoryId shape
     * every request, and worksList is passed to the adapter constructor.
     */
    public static class AllNovelArgs implements Serializable {
        public int topWorksForm;
        public int worksList;
        public int categoryId;
    }
}
