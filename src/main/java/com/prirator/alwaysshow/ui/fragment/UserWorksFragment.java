/*
 * Shows one user's works of one type as a list that pages forward by the id of the last loaded
 * work. initComponents reads the user and works type from a parcelable BundleData. initListeners
 * sets up the list, EventBus registration and the empty-view text. onFirstShow, onLoadMore,
 * reloadWorks and refreshWorks all end in loadWorks; its response appends works, moves the cursor
 * and toggles the empty view. Load-more availability follows the LoadMoreStateEvent flags, which
 * are re-applied on every scroll.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.LoadMoreStateEvent;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetAllWorksCoverViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.activity.user.UserActivity;
import com.prirator.alwaysshow.ui.adapter.UserWorksAdapter;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserWorksFragment extends BaseFragment
        implements OnLoadMoreListener {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Parcelable arguments. writeToParcel and the Parcel constructor must keep the same field
     * order, worksType then userId.
     */
    public static class BundleData implements Parcelable {

        public int worksType;
        public int userId;

        protected BundleData(Parcel in) {
            worksType = in.readInt();
            userId = in.readInt();
        }

        public BundleData() {

        }

        public static final Creator<BundleData> CREATOR = new Creator<BundleData>() {
            @Override
            public BundleData createFromParcel(Parcel in) {
                return new BundleData(in);
            }

            @Override
            public BundleData[] newArray(int size) {
                return new BundleData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(worksType);
            dest.writeInt(userId);
        }
    }

    private UserWorksAdapter adapter;
    private BundleData bundleData;
    // Id of the last loaded work, used as the paging cursor
    private int lastWorksId = 0;

    @Override
    protected void initComponents() {
        bundleData = (BundleData) getArguments().getParcelable("bundleKey");
    }

    @Override
    protected void initListeners(View view) {

        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // between those points.
        EventBus.getInstance().register(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(recyclerview.getContext()));

        adapter = new UserWorksAdapter(getContext());
        recyclerview.setAdapter(adapter);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-applies the last event's load-more flags, since finishLoading re-enables
                // load-more after each response.
                updateLoadMoreState();
            }
        });
        adapter.setOnItemClickListener((adapter, position) -> {
            // The outer adapter is named explicitly because the lambda parameter shadows the
            // field.
            WorksInfoToApi item = (WorksInfoToApi) UserWorksFragment.this.adapter.getItem(position);
            ASApplication.openWorksDetail(getContext(), item.getId(), item.getWorksType());
        });

        // On the logged-in user's own profile, the empty image is pushed down by a second top
        // margin and an own-works message is shown. Otherwise the generic empty message is used.
        if(AppManager.getDownloadManager().getUserInfo() != null && AppManager.getDownloadManager().getUserInfo().UserId == bundleData.userId) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView2.getLayoutParams();
            lp.setMargins(0, (int) getResources().getDimension(R.dimen.empty_view_margin_top_2),0, 0);
            textViewEmptyMessage.setText(R.string.user_work_empty);
        }
        else
            textViewEmptyMessage.setText(R.string.message_empty);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh stays off; only load-more at the bottom is offered.
        refreshLayout.setRefreshEnabled(false);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_works;
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onLoadMore() {
        // Stops the load-more spinner at once instead of waiting for the response; finishLoading
        // also clears it.
        refreshLayout.setLoadingMore(false);
        loadWorks();
    }

    @Override
    public void onFirstShow() {
        // callback must be supplied through setCallback before this runs; finishLoading uses it
        // too.
        callback.setRefreshing(true);
        lastWorksId = 0;
        loadWorks();
    }
    public void reloadWorks() {
        loadWorks();
    }
    /**
     * Requests works after lastWorksId for the bundle's user and type, then appends them. It does
     * not reset the cursor, so reloadWorks continues from the last loaded work.
     */
    private void loadWorks() {

        request = AppManager.getLoggedInServer().getModule(WorksModule.class)
                .GetAllWorksCover(bundleData.userId, bundleData.worksType, lastWorksId, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleWorks((GetAllWorksCoverViewModel) response);
                    }

                    public void handleWorks(GetAllWorksCoverViewModel works) {
                        finishLoading();

                        // An empty page leaves the adapter and cursor as they were. Example: if
                        // the list now ends with a work of id 57, the next request passes 57.
                        if (works.Works.size() > 0) {
                            adapter.addAll(works.Works);
                            lastWorksId = ((WorksInfoToApi) UserWorksFragment.this.adapter.getObjects().get(UserWorksFragment.this.adapter.getObjectCount() - 1)).getId();
                        }

                        // unbind sets viewEmpty to null, so a response arriving after that only
                        // logs instead of touching the view.
                        if (viewEmpty == null)
                            Logger.debug("Test");
                        else
                            viewEmpty.setVisibility(UserWorksFragment.this.adapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        finishLoading();
                        // The loading state is reset before the base fragment reports the error.
                        UserWorksFragment.super.onErrorResponse(error);
                    }
                });
    }


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.textView_empty_message)
    TextView textViewEmptyMessage;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.imageView2)
    ImageView mImageView2;

    protected UserActivity.RefreshListener callback;

    /**
     * Called on both success and failure. It closes both spinners, keeps refresh off, re-enables
     * load-more and tells the host activity that loading ended.
     */
    private void finishLoading() {
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadMoreEnabled(true);
        refreshLayout.setLoadingMore(false);
        callback.setRefreshing(false);
    }

    /**
     * Last flags from LoadMoreStateEvent. Both start false, so load-more stays as finishLoading
     * left it until an event arrives.
     */
    private boolean allDataLoaded;
    private boolean canLoadMore;

    @Override
    public void onReShow() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadMoreStateEvent event) {
        allDataLoaded = event.isAllDataLoaded();
        canLoadMore = event.canLoadMore();
        updateLoadMoreState();
    }

    /**
     * allDataLoaded wins over canLoadMore; with both false, the current setting is left alone.
     */
    private void updateLoadMoreState() {
        if (allDataLoaded)
            refreshLayout.setLoadMoreEnabled(false);
        else if (canLoadMore)
            refreshLayout.setLoadMoreEnabled(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void setCallback(UserActivity.RefreshListener mCallback) {
        callback = mCallback;
    }

    /**
     * Unlike reloadWorks, resets the cursor and clears the list, so the first page is fetched
     * again.
     */
    public void refreshWorks() {
        lastWorksId = 0;
        adapter.clear();
        loadWorks();
    }
}
