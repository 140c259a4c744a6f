/*
 * Lists the signed-in user's own works in a list that supports pull-to-refresh and load-more, and
 * opens a chosen work for management. A refresh clears the adapter and resets the paging cursor to
 * 0. Each load then asks WorksModule for the page after the last loaded work id, appends it, and
 * shows or hides the empty view depending on whether any rows remain. Taps on items arrive through
 * the adapter's click listener. EventBus events about works or chapters start the refresh spinner,
 * so the list reloads from the start.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.BlankItem;
import com.prirator.alwaysshow.event.ChapterItem2;
import com.prirator.alwaysshow.event.ChapterVisibility;
import com.prirator.alwaysshow.event.WorksInfoWrapper;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;
import com.prirator.alwaysshow.server.type.VerifyEnum;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.MyWorkManagerAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的创作作品管理
public class MyWorkListManagerActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MyWorkManagerAdapter.ItemClickListener {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_work_list_manager;
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.my_works), true);
    }

    @BindView(R.id.textView_contibute)
    TextView textViewContibute;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.textView_empty_message)
    TextView textViewEmptyMessage;
    @BindView(R.id.view_empty)
    RelativeLayout viewEmpty;
    @BindView(R.id.button_become_author)
    Button buttonBecomeAuthor;
    @BindView(R.id.view_empty_out)
    LinearLayout viewEmptyOut;


    /**
     * Connects the swipe layout to this activity for both gestures and creates the adapter here.
     * The adapter must exist before onRefresh or loadWorks run, since both use it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyWorkManagerAdapter(this);
        adapter.setItemClickListener(this);
        swipeTarget.setAdapter(adapter);
    }

    /**
     * Shows the refresh spinner instead of loading directly, which leaves the reload to the
     * refresh listener set in initViews.
     */
    @Override
    public void refresh() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @OnClick({R.id.button_become_author, R.id.textView_contibute})
    public void onViewClicked(View view) {

        // Both the header link and the empty-state button open the same contribute screen.
        switch (view.getId()) {
            case R.id.textView_contibute:
                ASApplication.openContribute(this);
                break;
            case R.id.button_become_author:
                ASApplication.openContribute(this);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The cursor goes back to 0 and the adapter is cleared first, so the next request starts
        // over instead of appending duplicates after stale rows.
        lastWorkId = 0;
        adapter.clear();
        loadWorks();
    }

    @Override
    public void onLoadMore() {
        // Keeps the current cursor, so the next page begins after the last loaded work.
        loadWorks();
    }

    private MyWorkManagerAdapter adapter;
    /**
     * Paging cursor: the id of the last work in the adapter, or 0 before anything is loaded.
     */
    private int lastWorkId = 0;

    /**
     * Clears both spinners, because the same callbacks end refreshes and load-mores alike.
     */
    private void stopRefreshing() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    private void loadWorks() {
        // The activity is passed as the second listener, so failures arrive in onErrorResponse
        // below.
        mRequest = AppManager.getLoggedInServer().getModule(WorksModule.class).WorkManagementList(lastWorkId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onWorksLoaded((List<WorksInfoToApi>) response);
            }

            public void onWorksLoaded(List<WorksInfoToApi> array) {
                stopRefreshing();

                adapter.addAll(array);
                if (adapter.getItemCount() > 0) {
                    // The cursor follows the last row. For example, after rows with ids 12, 9 and
                    // 5, the next load-more requests from 5. An empty page leaves the cursor
                    // unchanged.
                    lastWorkId = adapter.getItem(adapter.getItemCount() - 1).getId();
                    viewEmptyOut.setVisibility(View.INVISIBLE);
                } else {
                    // The empty state shows only when the adapter holds no rows after the append,
                    // so an empty load-more page on a filled list keeps it hidden.
                    viewEmptyOut.setVisibility(View.VISIBLE);
                }

            }
        }, this);
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Stops the spinners after the base handling, so a failed request does not leave the
        // layout stuck in loading.
        super.onErrorResponse(error);
        stopRefreshing();
    }

    @Override
    public void onItemClick(MyWorkManagerAdapter adapter, int position) {
        WorksInfoToApi work = adapter.getItem(position);
        // Works still in first verification cannot be managed; a toast explains this and nothing
        // opens.
        if (work.getStatus() == VerifyEnum.FirstVerify.value()) {
            showFailedToast(getString(R.string.work_verify_alert_message));
            return;
        }
        Intent intent = new Intent(this, MyWorkManagerActivity.class);
        // The work id travels under the extra key bundleKey.
        intent.putExtra("bundleKey", work.getId());
        startActivity(intent);
    }

    /**
     * Both BlankItem and WorksInfoWrapper events reload the list unconditionally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlankItem item) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorksInfoWrapper work) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChapterVisibility visibility) {
        // Chapter visibility changes reload the list only when the chapter became visible with
        // Open status; other changes are ignored.
        if (visibility.visible && visibility.status == EnumChapterVisableStatus.Open)
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChapterItem2  item2) {
        if (item2.visible && item2.status == EnumChapterVisableStatus.Open)
            refresh();
    }
}
