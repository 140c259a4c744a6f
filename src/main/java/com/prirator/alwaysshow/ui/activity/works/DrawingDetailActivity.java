/*
 * Shows the detail page of one illustration work: it reads a work id from the launching intent,
 * asks the presenter for the work's cover page, binds that page to the views, and then loads the
 * pictures of the first chapter into a list. The presenter answers through the
 * WorksChapterCallback methods below. Each answer hides the loading spinner and updates the
 * follow, collect or love button together with the matching counts in the cached cover page. The
 * field coverPage is the shared state: the toolbar menu, the button clicks and the event-bus
 * handler all do nothing while it is null. Cover-page events posted on the bus rebind the page
 * when their work id matches.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.WorksChapterCallback;
import com.prirator.alwaysshow.event.CoverPageHolder;
import com.prirator.alwaysshow.presenter.WorksPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.base.ServerMessageError;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.service.SocialManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.mine.ReportActivity;
import com.prirator.alwaysshow.ui.adapter.DiscoverTagAdapter;
import com.prirator.alwaysshow.ui.adapter.InSetListAdapter;
import com.prirator.base.server.ErrorCode;
import com.prirator.base.widget.BaseRecyclerAdapter;
import com.prirator.base.widget.ExpandableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the callback interface so the presenter, built in a field initializer with this
 * activity, can deliver its results here.
 */
public class DrawingDetailActivity extends BaseActivity implements WorksChapterCallback {

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.tv_author_attention)
    TextView mTvAuthorAttention;
    @BindView(R.id.iv_author_icon)
    ImageView mIvAuthorIcon;
    @BindView(R.id.tv_author_title)
    TextView mTvAuthorTitle;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mTvIntroduction;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_love)
    TextView mTvLove;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.rl_author)
    RelativeLayout mRlAuthor;
    @BindView(R.id.tv_drawing_title)
    TextView mTvDrawingTitle;

    /**
     * Read from the intent extra "bundleKey"; its workId drives the cover, chapter and collect
     * requests, and onFirstRefreshInit dereferences it without a null check.
     */
    private DrawingBundle bundle;

    private InSetListAdapter listAdapter;
    /**
     * Null until the first cover page arrives; every user action checks it first.
     */
    private GetWorksCoverPageViewModel coverPage;
    /**
     * Created once per activity and cancelled in onDestroy.
     */
    private WorksPresenter presenter = new WorksPresenter(this);

    /**
     * Taken from the loaded chapter and used as the report target; it stays 0 until chapter
     * content has arrived.
     */
    private int chapterId;

    @Override
    protected void onCreateToolBar() {
        setToolbar("", true);
        setupToolbarMenu();
    }

    private void setupToolbarMenu() {

        // Inflating only when the menu is empty keeps repeated calls from adding duplicate items.
        if (mToolbar.getMenu().size() == 0) {
            mToolbar.inflateMenu(R.menu.menu_drawing_detail);
        }

        mToolbar.setOnMenuItemClickListener(menuItem -> {
            // Returning false leaves the item unhandled until the cover page is loaded.
            if (coverPage == null) {
                return false;
            }
            // share
            if (menuItem.getItemId() == R.id.action_share) {
                ASApplication.shareWorks(this, coverPage.getWork());
                return true;
            }
            if (menuItem.getItemId() == R.id.action_report) {
                ASApplication.openReport(this, ReportActivity.ReportTarget.ReportChapter, chapterId);
                return true;
            }
            return false;
        });

    }

    @Override
    protected void loadBundle() {
        // The key and type must match what the caller put in; any other Serializable under this
        // key fails the cast.
        bundle = (DrawingBundle) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_drawing_detail;
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new InSetListAdapter(this);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(listAdapter);
        // The spinner stays up until onWorksCoverLoaded or onError hides it.
        showLoading(true);
        presenter.loadWorksCover(bundle.workId);

        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, int position) {
                Intent intent = new Intent(DrawingDetailActivity.this, IllustrationPreviewActivity.class);
                // This local bundle hides the field of the same name inside the listener.
                IllustrationPreviewActivity.IllustrationPreviewBundle bundle = new IllustrationPreviewActivity.IllustrationPreviewBundle();
                // The preview receives the adapter's full picture list plus the tapped index, so
                // it can start at that picture and page through the others.
                bundle.pictures = listAdapter.getObjects();
                bundle.position = position;
                intent.putExtra("bundleKey", bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();

    }

    @OnClick({R.id.tv_author_attention, R.id.tv_love, R.id.tv_message, R.id.tv_collect})
    public void onClick(View view) {

        // All four buttons ignore taps until the cover page is bound.
        if (coverPage == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_author_attention: {
                if (checkLogin(true) && !checkAttentionIsMe(coverPage.getUserId())) {
                    showLoading(true);
                    // The request sends the opposite of the current follow flag; onLoadFinish then
                    // flips the button, and onError handles the already-following and
                    // not-following codes.
                    presenter.followAuthor(coverPage.getUserId(), !coverPage.isFollowAuthor());
                }
                break;
            }
            case R.id.tv_love: {

                if (checkLogin(true)) {
                    // An already selected love button sends no request; setLoveState(false) only
                    // marks the work liked and shows the already-given toast.
                    if (mTvLove.isSelected()) {
                        setLoveState(false);
                    } else {
                        showLoading(true);
                        // A successful pollen request comes back through onNoData, which marks the
                        // work liked and adds one to the count.
                        presenter.givePollen(coverPage.getWork().getId());
                    }
                }

                break;
            }
            case R.id.tv_collect: {

                if (checkLogin(true)) {

                    // Collecting one's own work is refused before any request, and the early
                    // return skips the spinner.
                    if (AppManager.getDownloadManager().isCurrentUser(coverPage.getUserId())) {
                        showFailedToast(getString(R.string.Works_NoCollectWorksOneself));
                        return;
                    }
                    // The selected state picks the request; the handlers below treat onSuccess as
                    // collected and onLoadStart as no longer collected.
                    if (mTvCollect.isSelected()) {
                        presenter.cancelCollectWorksCover(bundle.workId);
                    } else {
                        presenter.collectWorksCover(bundle.workId);
                    }
                    showLoading(true);
                }

                break;
            }
            case R.id.tv_message: {
                Intent intent = new Intent(DrawingDetailActivity.this, CommentListActivity.class);
                // The comment list is keyed by the extra "CoverId", which holds the work id.
                intent.putExtra("CoverId", coverPage.getWork().getId());
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending presenter work is cancelled before the activity tears down.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void onWorksCoverLoaded(GetWorksCoverPageViewModel coverPage) {
        showLoading(false);
        if (coverPage == null) {
            return;
        }
        bindCoverPage(coverPage);

        if (coverPage.getWorksChapterList() != null && coverPage.getWorksChapterList().size() > 0) {
            presenter.loadWorksContent(bundle.workId, coverPage.getWorksChapterList().get(0).getChapterId());
        }
    }

    @Override
    public void onSuccess() {
        showLoading(false);
        // collect
        setCollectState(true);

    }

    @Override
    public void onLoadStart() {
        showLoading(false);
        setCollectState(false);

    }

    @Override
    public void onLoadFinish() {
        showLoading(false);
        // follow state toggled
        if (mTvAuthorAttention.isSelected()) {
            setAttentionState(false);
        } else {
            setAttentionState(true);
        }
    }

    @Override
    public void onNoData() {
        showLoading(false);
        setLoveState(true);

    }

    @Override
    public void onWorksChapterLoaded(GetWorksChapterContentViewModel viewModel) {
        // Replaces the adapter's pictures with this chapter's content list.
        showLoading(false);
        chapterId = viewModel.getChapterId();
        listAdapter.setAll(viewModel.getContentList());
    }

    @Override
    public void onError(VolleyError error) {
        showLoading(false);
        if (error instanceof ServerMessageError) {
            ServerMessageError serverMessageError = (ServerMessageError) error;
            if (serverMessageError.ErrorCode == ErrorCode.User_FollowAuthorExist.getCode()) {
                setAttentionState(true);
            } else if (serverMessageError.ErrorCode == ErrorCode.Works_CollectWorksCoverExist.getCode()) {
                setCollectState(true);
            } else if (serverMessageError.ErrorCode == ErrorCode.Works_GivePollenAlready.getCode()) {
                setLoveState(false);

            } else if (serverMessageError.ErrorCode == ErrorCode.User_FollowAuthorNotExist.getCode()) {
                setAttentionState(false);
            } else {
                ServerErrorHandler.showError(error);
            }

        } else {
            ServerErrorHandler.showError(error);
        }
    }

    /**
     * Keeps the button's selected state, its label and the cached follow flag in step, with a
     * toast. It needs coverPage to be non-null, which holds because every caller runs after the
     * cover page has loaded.
     */
    private void setAttentionState(boolean isSelected) {

        if (isSelected) {
            showSuccessToast(getResources().getString(R.string.alert_had_attention_other));
            mTvAuthorAttention.setSelected(true);
            mTvAuthorAttention.setText(getResources().getString(R.string.had_attention_other));
            coverPage.setFollowAuthor(true);
        } else {
            showSuccessToast(getResources().getString(R.string.alert_had_cancel_attention_other));
            mTvAuthorAttention.setSelected(false);
            mTvAuthorAttention.setText(getResources().getString(R.string.attention_other));
            coverPage.setFollowAuthor(false);
        }
    }

    /**
     * Moves the cached collect count up or down by one and redraws it. For example, collecting a
     * work at 5 stores 6 and shows "6", while uncollecting a work at 1 stores 0 and shows empty
     * text.
     */
    private void setCollectState(boolean isSelected) {
        int count = 0;
        if (isSelected) {
            showSuccessToast(getString(R.string.alert_had_collect));
            coverPage.getWork().setCollectWorks(true);
            mTvCollect.setSelected(true);
            coverPage.getWork().setCollectCount(coverPage.getWork().getCollectCount() + 1);

            // The shown number is capped at the work_handle_show_max_count resource, so any count
            // above the cap shows the cap.
            count = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count), coverPage.getWork().getCollectCount());
            mTvCollect.setText(count == 0 ? "" : String.valueOf(count));
        } else {
            showSuccessToast(getString(R.string.alert_had_cancel_collect));
            coverPage.getWork().setCollectWorks(false);
            mTvCollect.setSelected(false);
            coverPage.getWork().setCollectCount(coverPage.getWork().getCollectCount() - 1);

            count = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count), coverPage.getWork().getCollectCount());
            mTvCollect.setText(count == 0 ? "" : String.valueOf(count));
        }

    }

    /**
     * The true branch marks the work liked and adds one to the pollen count, shown with the same
     * cap and empty-for-zero rule. The false branch also marks it liked but leaves the count alone
     * and only shows the already-given toast.
     */
    private void setLoveState(boolean isSelected) {
        int count = 0;
        if (isSelected) {
            coverPage.getWork().setLike(true);
            mTvLove.setSelected(true);
            coverPage.getWork().setReceivePollenCount(coverPage.getWork().getReceivePollenCount() + 1);

            count = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count), coverPage.getWork().getReceivePollenCount());
            mTvLove.setText(count == 0 ? "" : String.valueOf(count));
        } else {
            coverPage.getWork().setLike(true);
            mTvLove.setSelected(true);
            showSuccessToast(getString(R.string.had_gave_love_star));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CoverPageHolder holder) {
        // Only events for this work are bound. Events that arrive before the cover page is loaded
        // are ignored.
        if (coverPage != null && holder.getCoverPage().getWork().getId() == coverPage.getWork().getId()) {
            // The event's object replaces the cached cover page, so later count changes apply to
            // it.
            bindCoverPage(holder.getCoverPage());
        }
    }

    /**
     * Ignores null input. Otherwise it caches the page and redraws every widget from it, and all
     * three counters use the same capped, empty-for-zero display.
     */
    private void bindCoverPage(GetWorksCoverPageViewModel coverPage) {

        if (coverPage == null) {
            return;
        }

        this.coverPage = coverPage;

        // The tag adapter is rebuilt on every bind from the work's tags and the Illustration
        // search type.
        DiscoverTagAdapter tagAdapter = new DiscoverTagAdapter(this, coverPage.getWork().getTags(), SearchWorksType.Illustration.value());
        mIdFlowlayout.setAdapter(tagAdapter);

        // 作品简介
        mTvIntroduction.setText(coverPage.getWork().getDescription());

        int count = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count), coverPage.getWork().getCollectCount());
        mTvCollect.setText(count == 0 ? "" : String.valueOf(count));
        mTvCollect.setSelected(coverPage.getWork().isCollectWorks());

        count = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count), coverPage.getWork().getReceivePollenCount());
        mTvLove.setText(count == 0 ? "" : String.valueOf(count));
        mTvLove.setSelected(coverPage.getWork().isLike());

        count = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count), coverPage.getWork().getMessageCount());
        mTvMessage.setText(count == 0 ? "" : String.valueOf(count));

        // 作品名称
        mTvDrawingTitle.setText(coverPage.getWork().getWorksName());

        mTvAuthorTitle.setText(coverPage.getWork().getAuthor().getNickname());
        AppManager.getReadingRecords().loadAvatar(mIvAuthorIcon, coverPage.getWork().getAuthor().getPortraitUrl());
        // The button's selected state and its label both come from the same follow flag.
        mTvAuthorAttention.setSelected(coverPage.isFollowAuthor());
        if (coverPage.isFollowAuthor()) {
            mTvAuthorAttention.setText(getResources().getString(R.string.had_attention_other));
        } else {
            mTvAuthorAttention.setText(getResources().getString(R.string.attention_other));
        }

        // The lambda captures the parameter rather than the field, so it opens the author of the
        // page bound at that time; each bind replaces the listener.
        mRlAuthor.setOnClickListener((view) -> {
            ASApplication.openUserPage(this, coverPage.getUserId());
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to SocialManager after the base class has handled them.
        SocialManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serializable so it can travel as an intent extra; it carries only the work id.
     */
    public static class DrawingBundle implements Serializable {
        public int workId;
    }
}
