/*
 * Shows the signed-in user's notices in four tabs that share one RecyclerView: selecting a tab
 * swaps in that tab's adapter, which is created, and its first page fetched, only the first time
 * the tab is shown. Per-tab state sits in parallel arrays indexed by tab position: the adapter,
 * the lastId cursor and whether the last page has arrived. Pull to refresh resets the cursor to 0
 * and load-more sends the current cursor to the endpoint of the tab's main type; onPageLoaded
 * replaces or appends the list and moves the cursor. Tapping a notice opens what it points at and,
 * if unread, marks it read on the server and then reloads the counts and posts a counter event.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.Flags;
import com.prirator.alwaysshow.localdb.LocalDataManager;
import com.prirator.alwaysshow.server.NoticeModule;
import com.prirator.alwaysshow.server.model.AuthorNoticeViewModel;
import com.prirator.alwaysshow.server.model.DynamicNoticeViewModel;
import com.prirator.alwaysshow.server.model.MessageNoticeViewModel;
import com.prirator.alwaysshow.server.model.OfficialNoticeViewModel;
import com.prirator.alwaysshow.server.type.EnumDynamicNoticeSubType;
import com.prirator.alwaysshow.server.type.EnumMessageNoticeSubType;
import com.prirator.alwaysshow.server.type.EnumNoticeMainType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.NoticeAdapter2;
import com.prirator.alwaysshow.ui.adapter.SystemNoticeAdapter;
import com.prirator.base.util.EventBus;
import com.prirator.base.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification centre: one tab per notice main type (official, messages, author, dynamic), each a
 * lastId-paged list. Opening a notice marks it read on the server and reloads the notice counts,
 * so the Mine badge follows.
 */
public class NotifyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Indexed by tab position; the order must match TAB_TITLES, since the tabs are added in that
     * order and getPosition() picks the type.
     */
    private static final int[] NOTICE_TYPES = {EnumNoticeMainType.Official.value(), EnumNoticeMainType.Message.value(),
            EnumNoticeMainType.Author.value(), EnumNoticeMainType.Dynamic.value()};
    private static final int[] TAB_TITLES = {R.string.notify_tab_official, R.string.notify_tab_message,
            R.string.notify_tab_author, R.string.notify_tab_dynamic};
    /** A page shorter than this is the last one. */
    private static final int PAGE_SIZE = 10;

    private TabLayout tabLayout;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private View viewEmpty;

    /**
     * Null until the tab is first shown; showTab builds it then.
     */
    private final BaseRecyclerAdapter[] adapters = new BaseRecyclerAdapter[NOTICE_TYPES.length];
    /**
     * 0 means the next load is a first page, which replaces the list instead of appending.
     */
    private final int[] lastIds = new int[NOTICE_TYPES.length];
    /**
     * Set when a page came back shorter than PAGE_SIZE; load-more then only stops its spinner.
     */
    private final boolean[] allLoaded = new boolean[NOTICE_TYPES.length];
    /**
     * Starts at 0, the official tab, which is the one TabLayout selects first.
     */
    private int currentTab;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_notify;
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.notify_title), true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        viewEmpty = findViewById(R.id.view_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tabs are added before the listener is registered, so the automatic selection of the
        // first tab does not call showTab; the first load comes from onFirstRefreshInit.
        for (int title : TAB_TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        // Notices belong to an account: a logged-out user is sent to the login screen first.
        if (checkLoginNoNet()) {
            loadNotices();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the login screen means there is now an account, so the notices load; any
        // other result closes this screen.
        if (requestCode == REQ_REFRESH) {
            if (resultCode == RESULT_OK) {
                loadNotices();
            } else {
                finish();
            }
        }
    }

    private void loadNotices() {
        // The held counts are refreshed too; marking a notice read updates them.
        AppManager.getLoggedInServer().getModule(NoticeModule.class).GetNoticeCounts(null, this);
        showTab(currentTab);
    }

    private void showTab(int tab) {
        currentTab = tab;
        // First visit: Official uses SystemNoticeAdapter, the other types NoticeAdapter2 with
        // their type.
        if (adapters[tab] == null) {
            int type = NOTICE_TYPES[tab];
            adapters[tab] = type == EnumNoticeMainType.Official.value() ? new SystemNoticeAdapter(this) : new NoticeAdapter2(this, type);
            adapters[tab].setOnItemClickListener(this);
            recyclerView.setAdapter(adapters[tab]);
            viewEmpty.setVisibility(View.GONE);
            // setRefreshing(true) calls onRefresh, unless another tab's first page is still loading.
            if (swipeToLoadLayout.isRefreshing()) {
                onRefresh();
            } else {
                swipeToLoadLayout.setRefreshing(true);
            }
        } else {
            // A tab seen before keeps its loaded items and cursor and is not reloaded; only its
            // empty view is recomputed.
            recyclerView.setAdapter(adapters[tab]);
            viewEmpty.setVisibility(adapters[tab].getObjectCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes onPageLoaded replace the list.
        lastIds[currentTab] = 0;
        loadPage(currentTab);
    }

    @Override
    public void onLoadMore() {
        // With nothing left to fetch, the load-more spinner is stopped without a request.
        if (allLoaded[currentTab]) {
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            loadPage(currentTab);
        }
    }

    /**
     * The tab is passed in and captured, so a reply that arrives after the user switched tabs
     * still fills the tab that asked for it.
     */
    private void loadPage(final int tab) {
        NoticeModule module = AppManager.getLoggedInServer().getModule(NoticeModule.class);
        int lastId = lastIds[tab];
        int type = NOTICE_TYPES[tab];
        // Both indicators are cleared because this listener serves refresh and load-more alike.
        Response.ErrorListener errorListener = error -> {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            onErrorResponse(error);
        };
        if (type == EnumNoticeMainType.Official.value()) {
            mRequest = module.GetOfficialNoticeList(lastId, response -> {
                // A null response counts as an empty page; the cursor passed for an empty page is
                // 0, which onPageLoaded ignores.
                List<OfficialNoticeViewModel> list = response == null ? null : response.getOfficialList();
                onPageLoaded(tab, list, list == null || list.isEmpty() ? 0 : list.get(list.size() - 1).getNoticeId());
            }, errorListener);
        } else if (type == EnumNoticeMainType.Message.value()) {
            mRequest = module.GetMessageNoticeList(lastId, response -> {
                List<MessageNoticeViewModel> list = response == null ? null : response.getMessageList();
                onPageLoaded(tab, list, list == null || list.isEmpty() ? 0 : list.get(list.size() - 1).getNoticeId());
            }, errorListener);
        } else if (type == EnumNoticeMainType.Author.value()) {
            mRequest = module.GetAuthorNoticeList(lastId, response -> {
                List<AuthorNoticeViewModel> list = response == null ? null : response.getAuthorList();
                onPageLoaded(tab, list, list == null || list.isEmpty() ? 0 : list.get(list.size() - 1).getNoticeId());
            }, errorListener);
        } else {
            mRequest = module.GetDynamicNoticeList(lastId, response -> {
                List<DynamicNoticeViewModel> list = response == null ? null : response.getDynamicList();
                onPageLoaded(tab, list, list == null || list.isEmpty() ? 0 : list.get(list.size() - 1).getNoticeId());
            }, errorListener);
        }
    }

    /**
     * A first page (lastId 0) replaces the tab's list, a later one is appended; the last notice's
     * id is the cursor of the next page.
     */
    private void onPageLoaded(int tab, List list, int lastNoticeId) {
        // Replies arriving while the activity is finishing are dropped.
        if (isFinishing()) return;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        int count = list == null ? 0 : list.size();
        // With PAGE_SIZE 10, a page of 7 marks the tab done; a full last page of 10 leaves it
        // open, and the next load-more gets 0 items and sets it then.
        allLoaded[tab] = count < PAGE_SIZE;
        // Checked before the cursor moves below, so the first page after a refresh is still
        // recognised as one.
        if (lastIds[tab] == 0) {
            adapters[tab].setAll(list == null ? new ArrayList() : list);
        } else {
            adapters[tab].addAll(list);
        }
        if (count > 0) {
            // An empty page keeps the previous cursor instead of resetting it to 0.
            lastIds[tab] = lastNoticeId;
        }
        // The empty view belongs to the shared list, so only the visible tab may change it.
        if (tab == currentTab) {
            viewEmpty.setVisibility(adapters[tab].getObjectCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens what the notice is about and marks it read.
     */
    @Override
    public void onItemClick(RecyclerView.Adapter baseAdapter, int position) {
        // The notice main type comes from the open tab, and the item from that tab's adapter at
        // the tapped position.
        int type = NOTICE_TYPES[currentTab];
        Object item = adapters[currentTab].getItem(position);
        if (item instanceof OfficialNoticeViewModel) {
            OfficialNoticeViewModel notice = (OfficialNoticeViewModel) item;
            // An official notice is also recorded locally as read by its AnnId, besides the server
            // read mark below.
            new LocalDataManager().saveReadSystemAnn(notice.getAnnId());
            ASApplication.openWebPage(this, notice.getTitle(), notice.getURL());
            // The local flag flips only after the server call succeeds.
            if (!notice.isIsRead()) {
                setNoticeRead(type, notice.getNoticeId(), () -> notice.setIsRead(true));
            }
        } else if (item instanceof MessageNoticeViewModel) {
            MessageNoticeViewModel notice = (MessageNoticeViewModel) item;
            int subType = notice.getNoticeSubType();
            // Personal messages, replies and appraisals open the other user's page; other subtypes
            // open the works' comment list, unless the subtype is ToolDeleted or WorksId is 0, in
            // which case nothing opens but the notice is still marked read.
            if (subType == EnumMessageNoticeSubType.Persional.value()
                    || subType == EnumMessageNoticeSubType.PersionalReply.value()
                    || subType == EnumMessageNoticeSubType.PersionalAppraise.value()
                    || subType == EnumMessageNoticeSubType.PersionalReplyAppraise.value()) {
                ASApplication.openUserPage(this, notice.getOtherUserId());
            } else if (subType != EnumMessageNoticeSubType.ToolDeleted.value() && notice.getWorksId() != 0) {
                ASApplication.openCommentList(this, notice.getWorksId());
            }
            if (!notice.isIsRead()) {
                setNoticeRead(type, notice.getNoticeId(), () -> notice.setIsRead(true));
            }
        } else if (item instanceof AuthorNoticeViewModel) {
            AuthorNoticeViewModel notice = (AuthorNoticeViewModel) item;
            ASApplication.openUserPage(this, notice.getOtherUserId());
            if (!notice.isIsRead()) {
                setNoticeRead(type, notice.getNoticeId(), () -> notice.setIsRead(true));
            }
        } else if (item instanceof DynamicNoticeViewModel) {
            DynamicNoticeViewModel notice = (DynamicNoticeViewModel) item;
            // A WorksDelete notice opens nothing, since its works detail is not opened.
            if (notice.getNoticeSubType() != EnumDynamicNoticeSubType.WorksDelete.value()) {
                ASApplication.openWorksDetail(this, notice.getWorksId(), notice.getWorksType());
            }
            if (!notice.isIsRead()) {
                setNoticeRead(type, notice.getNoticeId(), () -> notice.setIsRead(true));
            }
        }
    }

    /**
     * After the server has marked the notice read, the counts are reloaded and the Mine badge is
     * redrawn from them.
     */
    private void setNoticeRead(int type, int noticeId, Runnable onRead) {
        NoticeModule module = AppManager.getLoggedInServer().getModule(NoticeModule.class);
        // The order is server mark, then local flag, then counts reload, then the counter event,
        // so the badge is drawn from counts that include this read; an error at either step goes
        // to the activity's error handler.
        module.SetNoticeIsRead(type, noticeId, response -> {
            onRead.run();
            module.GetNoticeCounts(counts -> EventBus.getInstance().post(new Flags(Flags.counter)), this);
        }, this);
    }
}
