/*
 * Shows the discover screen: a pull-to-refresh layout holding an advertisement banner, a vertical
 * list of hot tags, and shortcut views that open search, sorted works, activity and selected-topic
 * screens. The first show builds the list and sets the layout refreshing; the refresh listener
 * then asks the presenter for hot tags. The presenter answers through onTagListLoaded or onError,
 * and both end the refresh indicator. Tag data replaces the adapter contents, while advertisement
 * data sizes, shows and fills the banner. The presenter is cancelled when the view is torn down,
 * before the superclass releases the view.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.presenter.HotTagsPresenter;
import com.prirator.alwaysshow.callback.TagListCallback;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.AdvertisementListBean;
import com.prirator.alwaysshow.server.model.TagListViewModel;
import com.prirator.alwaysshow.server.type.EnumBannerType;
import com.prirator.alwaysshow.server.type.EnumWorksSortType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.activity.discover.ActivityAreaActivity;
import com.prirator.alwaysshow.ui.activity.discover.DiscoverActivity;
import com.prirator.alwaysshow.ui.activity.discover.SearchActivity;
import com.prirator.alwaysshow.ui.activity.works.SelectedTopicsActivity;
import com.prirator.alwaysshow.ui.adapter.DiscoverAdapter;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.alwaysshow.widget.LoadMoreTextView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment
        implements OnLoadMoreListener, OnRefreshListener, TagListCallback {

    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    @BindView(R.id.tv_activity)
    TextView mTvActivity;
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Built with this fragment as its callback when the field is initialised, so it exists before
     * any view; its answers come back through onTagListLoaded and onError.
     */
    private HotTagsPresenter presenter = new HotTagsPresenter(this);
    private DiscoverAdapter adapter;
    /**
     * Holds the last non-empty advertisement list received; an empty or missing list in a later
     * response leaves it unchanged.
     */
    private List<AdvertisementListBean> advertisements = new ArrayList<>();



    @Override
    protected void initComponents() {
    }

    @Override
    protected void initListeners(View view) {
        //  透明状态栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams mLp = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
            mLp.height = 0;
            mStatusBar.setLayoutParams(mLp);
        }
        // The fragment handles both pull-to-refresh and load-more gestures from the same layout.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstShow() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        mRecycleView.setLayoutManager(lm);
        mRecycleView.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in nested-scroll dispatch with
        // its parents.
        mRecycleView.setNestedScrollingEnabled(false);
        adapter = new DiscoverAdapter(getContext());
        // The adapter only exists from here on, so onTagListLoaded must not run before
        // onFirstShow. The refresh started next is what triggers the first load.
        mRecycleView.setAdapter(adapter);
        //  首次手动刷新
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void onViewReady() {
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled first, so no callback reaches the views after the binding
        // clears them.
        presenter.cancel();
        super.onDestroyView();
    }

    @Override
    public void onReShow() {

    }

    @OnClick({R.id.rl_search, R.id.tv_new, R.id.tv_end, R.id.tv_hot, R.id.tv_activity,
            R.id.tv_selected_topics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.tv_new:
                openDiscoverPage(EnumWorksSortType.CreateTime.value(), getResources().getString(R.string.most_all));
                break;
            case R.id.tv_end:
                openDiscoverPage(EnumWorksSortType.LastUpdated.value(), getResources().getString(R.string.has_update));
                break;
            case R.id.tv_hot:
                openDiscoverPage(EnumWorksSortType.Popular.value(), getResources().getString(R.string.most_hot));
                break;
            case R.id.tv_activity:
                startActivity(new Intent(getContext(), ActivityAreaActivity.class));
                break;
            case R.id.tv_selected_topics:
                startActivity(new Intent(getContext(), SelectedTopicsActivity.class));
                break;
        }


    }

    /**
     * Packs the sort type and title into DiscoverArgs and sends it under the extra key
     * "bundleKey", which DiscoverActivity has to read with the same key.
     */
    private void openDiscoverPage(int type, String title) {
        DiscoverActivity.DiscoverArgs args = new DiscoverActivity.DiscoverArgs();
        args.title = title;
        args.type = type;
        Intent intent = new Intent(getContext(), DiscoverActivity.class);
        intent.putExtra("bundleKey", args);
        startActivity(intent);
    }

    @Override
    public void onTagListLoaded(TagListViewModel viewModel) {
        // The refresh indicator stops first, even when the view model is null.
        mSwipeToLoadLayout.setRefreshing(false);
        if (viewModel != null) {
            //  热门标签
            if (viewModel.getHotTagList() != null && viewModel.getHotTagList().size() > 0) {
                adapter.setAll(viewModel.getHotTagList());
            }
            //  广告数据
            if (viewModel.getAdvertisementList() != null && viewModel.getAdvertisementList().size() > 0) {
                // The banner width is the screen width in pixels, and its height comes from
                // ScreenUtils2 for the Discover banner type. These new params assume a
                // LinearLayout parent.
                mBanner.setLayoutParams(new LinearLayout.LayoutParams(
                        ScreenUtils2.getScreenWidthPx(),
                        ScreenUtils2.getBannerHeight(EnumBannerType.Discover.value())));
                mBanner.setVisibility(View.VISIBLE);
                advertisements = viewModel.getAdvertisementList();
                showBanner(viewModel.getAdvertisementList());
            } else {
                // GONE removes the banner from layout, so it takes no space when there are no
                // advertisements.
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Clears the loading view and the refresh indicator before reporting the failure, so the
        // screen does not stay in a loading state.
        showLoading2(false);
        mSwipeToLoadLayout.setRefreshing(false);
        ServerErrorHandler.showError(error);
    }


    /**
     * Each advertisement picture is loaded center-cropped into its banner page, and a tap opens
     * that advertisement through the host activity. A list of exactly one item turns auto-play
     * off.
     */
    public void showBanner(List<AdvertisementListBean> models) {
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, AdvertisementListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView view, AdvertisementListBean model, int position) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AppManager.getReadingRecords().loadImage(view, model.getPictureUrl());
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, AdvertisementListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertisementListBean model, int position) {
                ASApplication.openAdvertisement(getBaseActivity2(), model);
            }
        });
        mBanner.setData(models, null);
        if (models.size() == 1) {
            mBanner.setAutoPlayAble(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The if statement governs only the next line, so loading-more ends only once the
        // load-more view reports that all data has loaded. No request is made here.
        if (mTvLoadMore.getAllDataHasLoaded())
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Each pull asks the presenter again; the result replaces the list and banner through
        // onTagListLoaded.
        presenter.loadHotTags();
    }


}
