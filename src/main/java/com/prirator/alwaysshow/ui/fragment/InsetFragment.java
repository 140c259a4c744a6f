/*
 * Shows the illustration tab as a two-column staggered grid with a banner, fed by a presenter that
 * calls back into this fragment. onFirstShow asks for the area's default works, which fill the
 * banner, and for the first page of search results. onAreaWorksLoaded, onSearchResLoaded and
 * onError each stop the pull-to-refresh and load-more spinners. lastWorkId is the paging cursor:
 * onRefresh resets it, and onLoadMore and onSearchResLoaded read it. Banner autoplay follows the
 * fragment's user-visible hint and is updated both on visibility changes and on Counter events.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.AreaWorksSearchCallback;
import com.prirator.alwaysshow.event.Counter;
import com.prirator.alwaysshow.event.ScrollInfoHolder;
import com.prirator.alwaysshow.presenter.WorksSearchPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.AppLayoutScrollInfo;
import com.prirator.alwaysshow.server.model.AreaWorksViewModel;
import com.prirator.alwaysshow.server.model.AreaWorksWithTitleViewModel;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumSearchWorksType;
import com.prirator.alwaysshow.server.type.EnumWorksArea;
import com.prirator.alwaysshow.server.type.EnumWorksSortType;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.InsetAdapter;
import com.prirator.alwaysshow.utils.refresh.ContinueListener;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.util.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 插画Tab页
 */
public class InsetFragment extends BaseFragment
        implements OnLoadMoreListener, OnRefreshListener, AreaWorksSearchCallback {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;

    /**
     * Created when the fields are initialised, with this fragment as its callback, and cancelled
     * in onDestroyView.
     */
    private WorksSearchPresenter presenter = new WorksSearchPresenter(this);
    private InsetAdapter adapter;
    /**
     * Id of the last work on the most recently loaded page. A value of 0 makes the next search
     * fetch the first page and replace the adapter's contents instead of appending to them.
     */
    private int lastWorkId;

    /**
     * 类型为1或2时，将滚动信息通过事件总线发出
     */
    private ContinueListener refreshListener = (type, obj) -> {

        // Types 1 and 2 both post a holder built with 1 and obj cast to AppLayoutScrollInfo, and
        // any other type posts nothing. obj must be an AppLayoutScrollInfo or the cast throws.
        if (type == 1) {
            EventBus.getInstance().post(new ScrollInfoHolder(1,
                    (AppLayoutScrollInfo) obj));

        } else if (type == 2) {

            EventBus.getInstance().post(new ScrollInfoHolder(1,
                    (AppLayoutScrollInfo) obj));
        }
    };

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initListeners(View view) {
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Two columns, scrolling vertically; items of different heights are packed into whichever
        // column is shorter.
        StaggeredGridLayoutManager run = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(run);

        adapter = new InsetAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((holder, position) -> {
            // Subtracts one from the clicked position before indexing the adapter's object list,
            // so position 1 opens the detail page of the first work.
            ASApplication.openDrawingDetail(getContext(),
                    ((WorksInfoToApi) adapter.getObjects().get(position - 1)).getId());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inset;
    }

    @Override
    protected void onViewReady() {
    }

    @Override
    public void onFirstShow() {
        // Only onAreaWorksLoaded and onError turn this indicator off; onSearchResLoaded does not.
        showLoading2(true);
        presenter.loadDefaultWorks(EnumWorksArea.Illustration.value());
        // lastWorkId is still 0 here, so this requests the first page for an empty keyword, sorted
        // by update time.
        presenter.searchWorks(SearchWorksType.Illustration.value(),
                EnumSearchWorksType.WorksTag.value(),
                "",
                EnumWorksSortType.UpdateTime.value(),
                lastWorkId);
    }

    @Override
    public void onReShow() {

    }

    @Override
    public void onAreaWorksLoaded(List<AreaWorksWithTitleViewModel> worksList) {

        showLoading2(false);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);

        // Only the first group's works become banner items. A null or empty list leaves the banner
        // as it was.
        if (worksList != null && !worksList.isEmpty()) {
            appendWorks(worksList.get(0).getWorks());
        }
    }

    @Override
    public void onSearchResLoaded(SearchResModel searchResModel) {

        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);

        if (searchResModel != null && searchResModel.getWorks() != null) {

            // A cursor of 0 means a first load or a refresh, so the results replace the list; any
            // other cursor appends them.
            if (lastWorkId == 0) { //第一页
                adapter.setAll(searchResModel.getWorks());
            } else {
                adapter.addAll(searchResModel.getWorks());
            }

            // A page with fewer than 10 works marks the list as fully loaded. For example, 7 works
            // sets the flag and onLoadMore stops requesting. A full page of 10 leaves the flag
            // clear, so the next load-more request may come back empty and set it then.
            mTvLoadMore.setAllDataHasLoaded(searchResModel.getWorks().size() < 10);

            if (searchResModel.getWorks().size() > 0) {
                // An empty page leaves the cursor unchanged; otherwise the last work's id becomes
                // the starting point for the next page.
                lastWorkId = searchResModel.getWorks().get(searchResModel.getWorks().size() - 1).getId();
            }//下一页游标
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Resets all three indicators, so a failure during first load, refresh or load-more never
        // leaves a spinner running.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        showLoading2(false);
        ServerErrorHandler.showError(error);
    }

    @Override
    public void onLoadMore() {
        // Once everything is loaded, only the load-more spinner is stopped and no request is sent.
        if (mTvLoadMore.getAllDataHasLoaded()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            presenter.searchWorks(SearchWorksType.Illustration.value(),
                    EnumSearchWorksType.WorksTag.value(),
                    "",
                    EnumWorksSortType.UpdateTime.value(),
                    lastWorkId);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes onSearchResLoaded replace the adapter's items, and it
        // recomputes the all-loaded flag from the new first page.
        lastWorkId = 0;

        presenter.searchWorks(SearchWorksType.Illustration.value(),
                EnumSearchWorksType.WorksTag.value(),
                "",
                EnumWorksSortType.UpdateTime.value(),
                lastWorkId);
    }

    private void appendWorks(List<AreaWorksViewModel> areaWorks) {
        adapter.setBannerItems(areaWorks);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility hints can arrive before initListeners has created the adapter, so the null
        // check skips them then.
        if (adapter != null) {
            adapter.setAutoPlay(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.cancel();
        super.onDestroyView();
    }

    /**
     * 修改广告栏的播放状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Counter counter) {

        // Each Counter event re-syncs banner autoplay with the fragment's current visibility.
        if (adapter != null) {
            boolean visible = getUserVisibleHint();
            adapter.setAutoPlay(visible);
        }
    }
}
