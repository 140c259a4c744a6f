/*
 * Shows the results of one search, either users or works depending on searchType, as a paged list
 * that also lets the user follow or unfollow authors. SearchArgs from the arguments fixes the
 * type, category and sort. The keyword starts from SearchArgs and is later replaced by Name events
 * from the event bus, each of which restarts the search. Refresh resets the cursor lastId to 0 and
 * load more sends it; onSearchResLoaded replaces results when the cursor is 0, appends otherwise,
 * and then moves the cursor. Follow clicks from the adapter go through the presenter, and
 * onActionResult updates that row.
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
import com.prirator.alwaysshow.callback.SearchResActionCallback;
import com.prirator.alwaysshow.event.Name;
import com.prirator.alwaysshow.presenter.SearchPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.server.type.EnumWorksSortType;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.BaseSearchResultAdapter;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.util.EventBus;
import com.prirator.base.server.response.IHttpActionResult;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseSearchResultFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener,
        SearchResActionCallback, BaseSearchResultAdapter.AttentionListener {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;

    private BaseSearchResultAdapter adapter;
    private SearchPresenter presenter = new SearchPresenter(this);
    private SearchArgs args;
    /**
     * Search text sent with every request; Name events change it, while args.keyword keeps the
     * first value.
     */
    private String keyword;
    /**
     * Paging cursor: 0 means a first page; otherwise it holds the id of the last user or work
     * received.
     */
    private int lastId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_only_list_common_layout;
    }

    @Override
    protected void initComponents() {
        args = (SearchArgs) getArguments().getSerializable("bundleKey");
        keyword = args.keyword;
        // args is changed in place, so the replaced sort type is the one every later request
        // sends.
        if (EnumWorksSortType.LastUpdated.value() == args.sortType && args.searchType == SearchWorksType.Illustration.value()
                ) {
            //插画不按最新更新排序,改为按投稿时间
            args.sortType = EnumWorksSortType.CreateTime.value();
        }
    }

    @Override
    protected void initListeners(View view) {
        EventBus.getInstance().register(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);

        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // The fragment is passed as the adapter's follow listener, so follow taps in a row reach
        // onFollowClick.
        adapter = new BaseSearchResultAdapter(getContext(), args.searchType, this, keyword);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mSwipeTarget.setLayoutManager(manager);
        mSwipeTarget.setAdapter(adapter);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onFirstShow() {
        // Turning on the refresh state leads the layout to call onRefresh, which runs the first
        // search.
        mSwipeToLoadLayout.post(() -> mSwipeToLoadLayout.setRefreshing(true));
    }

    @Override
    public void onReShow() {

    }

    @Override
    public void onDestroyView() {
        presenter.cancel();
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }


    /**
     * 搜索结果加载
     */
    @Override
    public void onSearchResLoaded(SearchResModel searchResModel) {
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        // A null model counts as the end of the data, and the adapter still receives the null to
        // replace or append.
        mTvLoadMore.setAllDataHasLoaded(searchResModel == null);

        if (lastId == 0) {
            adapter.setSearchResults(searchResModel);
        } else {
            adapter.appendSearchResults(searchResModel);
        }

        if (null == searchResModel) {
            return;
        }

        // User searches take the cursor and page check from the user list; other types, and user
        // searches with no users, use the works list. For example, 10 works ending at id 88 set
        // lastId to 88 and leave loading open, while 3 works set the all-loaded flag.
        if (args.searchType == SearchWorksType.User.value()
                && null != searchResModel.getUserList() && searchResModel.getUserList().size() > 0) {
            lastId = searchResModel.getUserList().get(searchResModel.getUserList().size() - 1).getId();
            mTvLoadMore.setAllDataHasLoaded(searchResModel.getUserList().size() < 10);

        } else if (null != searchResModel.getWorks() && searchResModel.getWorks().size() > 0) {
            lastId = searchResModel.getWorks().get(searchResModel.getWorks().size() - 1).getId();
            mTvLoadMore.setAllDataHasLoaded(searchResModel.getWorks().size() < 10);

        } else {
            // With no rows there is nothing more to load, so the cursor stays where it is.
            mTvLoadMore.setAllDataHasLoaded(true);
        }

    }

    @Override
    public void onActionResult(IHttpActionResult result, boolean isAttention, int position) {
        // Closes the overlay opened in onFollowClick, shows which action succeeded and updates the
        // follow state of the row at position.
        showLoading2(false);
        if (isAttention) {
            getBaseActivity2().showSuccessToast(getResources().getString(R.string.alert_had_attention_other));
        } else {
            getBaseActivity2().showSuccessToast(getResources().getString(R.string.alert_had_cancel_attention_other));
        }
        adapter.setFollowState(isAttention, position);
    }

    @Override
    public void onError(VolleyError volleyError) {
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        showLoading2(false);
        ServerErrorHandler.showError(volleyError);


    }

    @Override
    public void onLoadMore() {

        // Once a short page has set the all-loaded flag, only the spinner is stopped and no
        // request is sent.
        if (mTvLoadMore.getAllDataHasLoaded()) {
            mSwipeToLoadLayout.setLoadingMore(false);

        } else {
            // Sends the current keyword, not args.keyword, together with the cursor from the last
            // page.
            presenter.searchWorks(args.searchType, args.categoryId, keyword, args.sortType, lastId);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor first makes onSearchResLoaded replace the results instead of
        // appending.
        lastId = 0;
        presenter.searchWorks(args.searchType, args.categoryId, keyword, args.sortType, lastId);
    }

    @Override
    public void onFollowClick(int userId, boolean isAttention, int position) {
        // A request is sent only when checkLogin2(true) passes and checkAttentionIsMe2 is false
        // for userId; position travels with the request so the answer updates the right row.
        if (checkLogin2(true) && !checkAttentionIsMe2(userId)) {
            showLoading2(true);
            presenter.followAuthor(userId, isAttention, position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Name event) {
        // An empty name clears the list without sending a request. Any other name, null included,
        // becomes the keyword, and turning on the refresh state starts a new search from a reset
        // cursor.
        if ("".equals(event.getName())) {
            adapter.clearResults();
        } else {
            keyword = event.getName();
            adapter.setKeyword(keyword);
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }


    /**
     * Serializable so it can travel in the arguments bundle under "bundleKey".
     */
    public static class SearchArgs implements Serializable {
        public int searchType;
        public int categoryId;
        public String keyword;
        public int sortType;
    }
}
