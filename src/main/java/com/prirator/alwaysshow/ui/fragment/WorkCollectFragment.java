/*
 * Lists the works in one favorites collection, with pull-to-refresh, load-more and a
 * swipe-to-delete menu. Loading goes through FavoritesPresenter, which calls back into
 * onWorksInfoListLoaded, onActionResult or onError. page holds 0 for a fresh load and otherwise
 * the id of the last work received; a fresh load replaces the list and later loads append to it.
 * The swipe menu and adapter are set up on first show, and the presenter is cancelled when the
 * view is destroyed.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.WorksInfoCallback;
import com.prirator.alwaysshow.presenter.FavoritesPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.WorkCollectAdapter;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.server.response.IHttpActionResult;

import java.io.Serializable;
import java.util.List;

public class WorkCollectFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, WorksInfoCallback {


    @Override
    public void onLoadMore() {
        // Once a short page has marked all data loaded, load-more only stops its spinner and sends
        // no request.
        if (mTvLoadMore.getAllDataHasLoaded())
            mSwipeToLoadLayout.setLoadingMore(false);
        else
            presenter.loadFavorites(args.collectId, page);
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes the response replace the list rather than append to it.
        page = 0;
        presenter.loadFavorites(args.collectId, page);
    }

    /**
     * Serializable so it can travel in the arguments bundle under bundleKey.
     */
    public static class CollectArgs implements Serializable {
        public int collectId;
    }

    private CollectArgs args;
    /**
     * The presenter reports back to this fragment through the WorksInfoCallback methods.
     */
    private FavoritesPresenter presenter = new FavoritesPresenter(this);
    private WorkCollectAdapter adapter;

    @Override
    protected void initComponents() {
        args = (CollectArgs) getArguments().getSerializable("bundleKey");
    }

    @Override
    protected void initListeners(View view) {

        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_read_history;
    }

    @Override
    protected void onViewReady() {

    }

    // Id of the last loaded work, used as the paging cursor
    private int page;
    @Override
    public void onFirstShow() {
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WorkCollectAdapter(getContext());
        // The swipe list takes its menu creator and menu listener only before its adapter.
        mSwipeTarget.setSwipeMenuCreator(menuCreator);


        mSwipeTarget.setSwipeMenuItemClickListener(itemClickListener);
        mSwipeTarget.setAdapter(adapter);

        // Posted so the refresh state is set after the layout has been attached; no other call in
        // onFirstShow requests data.
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Each row gets one delete button, 100 dp wide and as tall as the row.
            int width = ScreenUtils2.dpToPx(100.0f);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.color.mine_delete_background_color)
                    .setImage(R.drawable.my_button_historical_record_delete)
                    .setWidth(width)
                    .setHeight(SwipeMenuRecyclerView.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
            swipeMenuBridge.closeMenu();
            int direction = swipeMenuBridge.getDirection();
            int adapterPosition = swipeMenuBridge.getAdapterPosition();
            int position = swipeMenuBridge.getPosition();
            // Only clicks reporting direction -1 remove the work. The row index goes to the
            // presenter so that onActionResult can drop that row.
            if (direction == -1) {
                showLoading2(true);
                presenter.cancelCollectFavorite(adapterPosition, ((WorksInfoToApi) adapter.getWorks().get(adapterPosition)).getId());
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The presenter's work is cancelled before the views are released.
        presenter.cancel();
        super.onDestroyView();
    }

    @Override
    public void onWorksInfoListLoaded(List<WorksInfoToApi> worksInfoList) {

        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);

        // Fewer than 10 works, or none, marks the end: a page of 7 turns any further load-more
        // into a no-op.
        mTvLoadMore.setAllDataHasLoaded(worksInfoList == null || worksInfoList.size() < 10);

        if (page == 0)
            adapter.setData(worksInfoList);
        else
            adapter.appendData(worksInfoList);

        if (worksInfoList != null && worksInfoList.size() > 0) {
            // Example: a page ending with work id 120 sets page to 120, so the next load-more
            // passes 120 to the presenter. An empty page keeps the old cursor.
            page = worksInfoList.get(worksInfoList.size() - 1).getId();
        }
    }

    @Override
    public void onActionResult(int position, IHttpActionResult actionResult) {
        showLoading2(false);
        // position is the adapter index sent with cancelCollectFavorite, so the removed row is the
        // one that was swiped.
        adapter.getWorks().remove(position);
        adapter.refresh();
    }

    @Override
    public void onError(VolleyError error) {
        // Nothing is touched once the host activity is finishing.
        if (getBaseActivity2().isFinishing())
            return;
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        showLoading2(false);
        ServerErrorHandler.showError(error);
    }

    @Override
    public void onReShow() {

    }


    @BindView(R.id.swipe_target)
    SwipeMenuRecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
}
