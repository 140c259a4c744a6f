/*
 * Shows one works area as grouped lists with banners, chosen by the "Position" argument: positions
 * 0 to 3 map to the Original, Fujoshi, Doujin and Comic areas, and position 3 also switches the
 * adapter to comic works. The first show puts up the loading overlay and asks the presenter for
 * the area's default works. Refresh and load more send the same request, and each answer replaces
 * the adapter's groups instead of appending. While its view exists, the fragment is registered on
 * the event bus, and banner autoplay follows both the visibility hint and Counter events.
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
import com.prirator.alwaysshow.callback.AreaWorksCallback;
import com.prirator.alwaysshow.event.Counter;
import com.prirator.alwaysshow.event.LayoutScrollState;
import com.prirator.alwaysshow.event.ScrollInfoHolder;
import com.prirator.alwaysshow.presenter.DefaultWorksPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.AppLayoutScrollInfo;
import com.prirator.alwaysshow.server.model.AreaWorksWithTitleViewModel;
import com.prirator.alwaysshow.server.type.EnumWorksArea;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.adapter.TopWorksAdapter;
import com.prirator.alwaysshow.utils.refresh.ContinueListener;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.util.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFictionFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener,
        AreaWorksCallback {

    /**
     * Type codes handled by refreshListener; both codes lead to the same events.
     */
    public static final int TYPE_FICTION = 1;
    public static final int TYPE_NOVEL = 2;

    public AreaWorksWithTitleViewModel area;

    /**
     * Tab index read from the arguments; 3 is the comic area and changes both the adapter type and
     * the autoplay and event rules below.
     */
    private int position;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;
    private int areaId;
    private DefaultWorksPresenter presenter = new DefaultWorksPresenter(this);
    private TopWorksAdapter adapter;
    /**
     * Forwards a scroll info value as an event: the comic position posts a ScrollInfoHolder with
     * 0, and other positions post a LayoutScrollState carrying their own index. A type other than
     * the two codes posts nothing, and value must be an AppLayoutScrollInfo or the cast throws.
     */
    private ContinueListener refreshListener = new ContinueListener() {
        @Override
        public void onContinue(int type, Object value) {
            if (type == TYPE_FICTION) {
                if (position == 3) {
                    EventBus.getInstance().post(new ScrollInfoHolder(0, (AppLayoutScrollInfo) value));
                } else {
                    EventBus.getInstance().post(new LayoutScrollState(position, (AppLayoutScrollInfo) value));
                }

            } else if (type == TYPE_NOVEL) {
                if (position == 3) {
                    EventBus.getInstance().post(new ScrollInfoHolder(0, (AppLayoutScrollInfo) value));
                } else {
                    EventBus.getInstance().post(new LayoutScrollState(position, (AppLayoutScrollInfo) value));
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_fiction;
    }

    @Override
    protected void initComponents() {
        // Positions outside 0 to 3 match no case and leave areaId at its default of 0.
        position = getArguments().getInt("Position");
        switch (position) {
            case 0:
                areaId = EnumWorksArea.Original.value();
                break;
            case 1:
                areaId = EnumWorksArea.Fujoshi.value();
                break;
            case 2:
                areaId = EnumWorksArea.Doujin.value();
                break;
            case 3:
                areaId = EnumWorksArea.Comic.value();
                break;
        }
    }

    @Override
    protected void initListeners(View view) {
        // Paired with the unregister in onDestroyView, so Counter events only arrive while the
        // view exists.
        EventBus.getInstance().register(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Pull-up loading is switched off here, so the layout does not start load more until
        // something enables it again.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        //位置3为漫画区
        if (position != 3) {
            adapter = new TopWorksAdapter(getContext(), SearchWorksType.OriginalNovel.value(), areaId);
        } else {
            adapter = new TopWorksAdapter(getContext(), SearchWorksType.Comic.value(), areaId);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onFirstShow() {
        //加载当前作品区数据
        showLoading2(true);
        // Unlike refresh, the first load uses the loading overlay instead of the swipe spinner;
        // onAreaWorksLoaded or onError hides it.
        presenter.loadDefaultWorks(areaId);
    }

    @Override
    public void onReShow() {

    }

    @Override
    public void onDestroyView() {
        // Matches the register in initListeners, so the bus stops calling this fragment once its
        // view is torn down.
        EventBus.getInstance().unregister(this);
        presenter.cancel();
        super.onDestroyView();
    }

    @Override
    public void onAreaWorksLoaded(List<AreaWorksWithTitleViewModel> areaWorksWithTitleViewModelList) {
        showLoading2(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);

        // Up to 10 groups count as a full page; a null list or fewer groups sets the all-loaded
        // flag.
        mTvLoadMore.setAllDataHasLoaded(areaWorksWithTitleViewModelList == null || areaWorksWithTitleViewModelList.size() < 10);
        // A null or empty answer keeps the groups already shown; otherwise the whole group list is
        // replaced, since no cursor is sent.
        if (areaWorksWithTitleViewModelList != null && areaWorksWithTitleViewModelList.size() > 0) {
            adapter.setGroups(areaWorksWithTitleViewModelList);
        }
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
        if (mTvLoadMore.getAllDataHasLoaded()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            // No cursor exists here, so load more asks for the same area again.
            presenter.loadDefaultWorks(areaId);
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadDefaultWorks(areaId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initListeners, while adapter is still null.
        if (adapter != null) {
            adapter.setBannerAutoPlay(isVisibleToUser);
        }
    }

    /**
     * 刷新自动播放状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Counter counter) {
        if (adapter != null) {
            // && binds tighter than ||, so the banner plays when the count is 0 on a non-comic
            // position or 1 on the comic position, and only while the fragment is visible. For
            // example, count 1 on position 3 plays, while count 0 on position 3 stops.
            boolean canPlay = (counter.getCount() == 0 && position != 3 || counter.getCount() == 1 && position == 3)
                    && getUserVisibleHint();
            adapter.setBannerAutoPlay(canPlay);
        }
    }

}
