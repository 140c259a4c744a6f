/*
 * Shows recently read works of one works type in a swipe list, with pull-to-refresh and a
 * swipe-out delete button on each row. Setup happens in three steps: initComponents reads the type
 * from the arguments, initListeners registers for events and wires the refresh layout, and
 * onFirstShow builds the list and starts refreshing. A RecentHistoryPresenter loads and deletes
 * entries and reports back through the WorksRecentlyCallback methods, which fill or shrink the
 * adapter's list. When the adapter reports ACTION_REFRESH with a row, an illustration opens
 * directly; any other work has its cover page fetched first and then opens in the reader. A
 * BlankHeader event empties the list.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.WorksRecentlyCallback;
import com.prirator.alwaysshow.event.BlankHeader;
import com.prirator.alwaysshow.presenter.RecentHistoryPresenter;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.GetWorksRecentlyListViewModel;
import com.prirator.alwaysshow.server.model.RecentlyList;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.WorkReadHistoryAdapter;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.alwaysshow.utils.refresh.ContinueListener;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.util.EventBus;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkReadHistoryFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener, WorksRecentlyCallback {
    /**
     * Serializable argument stored under the key that initComponents reads. worksType is compared
     * with EnumWorksType values.
     */
    public static class WorkTypeArgs implements Serializable {
        public int worksType;
    }

    public static final int ACTION_REFRESH = 1;
    /**
     * Null until initComponents runs. onRefresh and the row listener both read worksType from it,
     * so they need that call to have happened first.
     */
    private WorkTypeArgs args;
    @BindView(R.id.swipe_target)
    SwipeMenuRecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private WorkReadHistoryAdapter adapter;
    /**
     * Built at field initialization with this fragment as the callback, so its results arrive at
     * onRecentlyListLoaded, onWorksCoverLoadedAt and onError.
     */
    private RecentHistoryPresenter presenter = new RecentHistoryPresenter(this);
    /**
     * Handed to the adapter in onFirstShow. Action ACTION_REFRESH carries the chosen row's
     * RecentlyList as data, and any other action is ignored.
     */
    private ContinueListener refreshListener = new ContinueListener() {
        @Override
        public void onContinue(int action, Object data) {
            switch (action) {
                case ACTION_REFRESH:
                    RecentlyList recentlyList = (RecentlyList) data;
                    // An illustration opens by its cover id alone. Any other type needs the cover
                    // page model first, because the reader is opened with that model and its last
                    // read chapter id.
                    if (args.worksType == EnumWorksType.Illustration.value()) {
                        ASApplication.openDrawingDetail(getContext(), recentlyList.getCoverId());
                    } else {
                        // The loading overlay shown here is hidden on both the success path and
                        // the error path of the request below.
                        showLoading2(true);
                        AppManager.getLoggedInServer()
                                .getModule(WorksModule.class)
                                .GetWorksCover(recentlyList.getCoverId(), new Response.Listener<GetWorksCoverPageViewModel>() {
                                    @Override
                                    public void onResponse(GetWorksCoverPageViewModel coverPage) {
                                        showLoading2(false);
                                        ASApplication.openWorksReader(getContext(), coverPage, coverPage.getLastReadChapterId(), false);
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        showLoading2(false);
                                        ServerErrorHandler.showError(error);
                                    }
                                });
                    }
                    break;
            }
        }
    };
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu udonMenu, SwipeMenu uzumakiMenu, int viewType) {
            // Converts 100 dp to pixels, for example 150 px at density 1.5.
            int width = ScreenUtils2.dpToPx(100);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.color.mine_delete_background_color)
                    .setImage(R.drawable.my_button_historical_record_delete)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only uzumakiMenu gets an item, so udonMenu stays empty.
            uzumakiMenu.addMenuItem(deleteItem);
        }
    };
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // This adapter position indexes adapter.getWorks(). The same number goes to the
            // presenter and is later handed back to onWorksCoverLoadedAt, which removes that row.
            int viewPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            // -1: the right-side swipe menu holding the delete item
            if (direction == -1) {
                showLoading2(true);
                // The overlay shown here is hidden again by onWorksCoverLoadedAt or onError.
                presenter.deleteSingleHistory(viewPosition, ((RecentlyList) adapter.getWorks().get(viewPosition)).getCoverId());
            }
        }
    };

    @Override
    public void onRefresh() {
        // Runs whenever the layout reports a refresh. The result comes back through
        // onRecentlyListLoaded or onError.
        presenter.loadRecentHistory(args.worksType);
    }

    /**
     * Left empty; initListeners switches loading more off.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    protected void initComponents() {
        // The arguments must hold a WorkTypeArgs under "bundleKey". With no arguments this throws,
        // and a different serializable type fails the cast.
        args = (WorkTypeArgs) getArguments().getSerializable("bundleKey");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_read_history;
    }

    @Override
    protected void initListeners(View view) {
        // Paired with the unregister in onDestroyView, so BlankHeader events reach
        // onEventMainThread only while the view exists.
        EventBus.getInstance().register(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // With load more off, pull-to-refresh is the only gesture that drives loading.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void onFirstShow() {
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here, not in initComponents. onRecentlyListLoaded,
        // onWorksCoverLoadedAt and the BlankHeader handler therefore rely on onFirstShow having
        // run before they touch it.
        adapter = new WorkReadHistoryAdapter(getContext(), refreshListener);
        // The swipe list takes its menu creator and menu listener only before its adapter.
        mSwipeTarget.setSwipeMenuCreator(menuCreator);
        mSwipeTarget.setSwipeMenuItemClickListener(menuItemClickListener);
        mSwipeTarget.setAdapter(adapter);
        // Posted so that it runs on a later pass of the UI thread's queue, after the current setup
        // has returned, instead of inside it.
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onReShow() {

    }

    @Override
    public void onDestroyView() {
        // Stops the presenter's pending work and drops event delivery before the base class tears
        // the view down.
        presenter.cancel();
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRecentlyListLoaded(GetWorksRecentlyListViewModel viewModel) {
        mSwipeToLoadLayout.setRefreshing(false);
        adapter.setData(viewModel.getRecentlyList());
    }

    @Override
    public void onWorksCoverLoadedAt(int viewPosition, GetWorksCoverPageViewModel coverPage) {
        showLoading2(false);
        // viewPosition is the adapter position that was passed to deleteSingleHistory. Removing it
        // from the backing list and then calling refresh redraws the list without that row.
        adapter.getWorks().remove(viewPosition);
        adapter.refresh();
    }

    @Override
    public void onError(VolleyError error) {
        // Both the load-more and refresh states are reset, and the overlay shown for a delete is
        // hidden as well.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        ServerErrorHandler.showError(error);
        showLoading2(false);
    }

    /**
     * Delivered on the main thread, so the adapter list can be cleared and redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlankHeader event) {
        adapter.getWorks().clear();
        adapter.refresh();
    }
}
