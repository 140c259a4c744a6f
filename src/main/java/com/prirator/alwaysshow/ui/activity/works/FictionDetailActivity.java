/*
 * Shows the detail page of one work. It reads a serialized bundle holding the work id and type,
 * asks the presenter for the cover page, and when the cover arrives it binds the title, counters,
 * tags, author and read state into the views and requests random recommendations for the grid.
 * Taps on like, collect and follow pass login checks before reaching presenter calls. The
 * presenter's callbacks then flip the local cover model and the selected state of the matching
 * view. worksCoverPage is the shared state: onClick and the toolbar menu ignore input until it is
 * set, and event bus messages rebind it when the same work changes.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.WorksCoverSideBarCallback;
import com.prirator.alwaysshow.event.CoverPageHolder;
import com.prirator.alwaysshow.event.WorksMessageState;
import com.prirator.alwaysshow.presenter.WorksCoverPresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.base.ServerMessageError;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.SideBarRecommendWorksViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.server.type.PageType;
import com.prirator.alwaysshow.server.type.SearchWorksType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.service.SocialManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.adapter.RecommendAdapter;
import com.prirator.alwaysshow.ui.adapter.TextTagAdapter;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.base.util.EventBus;
import com.prirator.base.server.ErrorCode;
import com.prirator.base.widget.ExpandableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 小说详情
 * </p>
 */
public class FictionDetailActivity extends BaseActivity implements WorksCoverSideBarCallback {

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mTvIntroduction;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_read)
    TextView mTvTotalRead;
    @BindView(R.id.tv_total_star)
    TextView mTvTotalStar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.iv_author_icon)
    ImageView mIvAuthorIcon;
    @BindView(R.id.tv_author_title)
    TextView mTvAuthorTitle;
    @BindView(R.id.tv_author_attention)
    TextView mTvAuthorAttention;
    @BindView(R.id.rl_author)
    RelativeLayout mRlAuthor;
    @BindView(R.id.btn_start_read)
    Button mBtnStartRead;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_novel_count)
    TextView mTvNovelCount;
    /**
     * Created with this activity as its callback, so every result comes back through the
     * WorksCoverSideBarCallback methods below; it is cancelled in onDestroy.
     */
    private WorksCoverPresenter presenter = new WorksCoverPresenter(this);
    private RecommendAdapter recommendAdapter;
    /**
     * Set in loadBundle. worksId drives the cover load, recommendations and collect calls, and
     * worksType picks the tag search type and the type passed to recommended pages.
     */
    private FictionDetailBundle bundle;
    /**
     * Stays null until the first non-null cover is bound; only bindWorksCover assigns it, and the
     * state setters below dereference it without checking.
     */
    private GetWorksCoverPageViewModel worksCoverPage;

    @Override
    protected void loadBundle() {
        Intent intent = getIntent();
        // Callers must put a FictionDetailBundle under "bundleKey", because later steps
        // dereference bundle with no null check.
        bundle = (FictionDetailBundle) intent.getSerializableExtra("bundleKey");
    }

    @OnClick({R.id.rl_like, R.id.rl_collect, R.id.tv_author_attention, R.id.tv_directory, R.id.btn_start_read, R.id.tv_comment})
    public void onClick(View view) {

        // Every action needs the loaded cover, so taps that come before it arrives are dropped.
        if (worksCoverPage == null)
            return;

        switch (view.getId()) {
            case R.id.tv_comment:
                if (worksCoverPage == null)
                    return;
                Intent intent12 = new Intent(FictionDetailActivity.this, CommentListActivity.class);
                // The comment list receives the work id under the "CoverId" key.
                intent12.putExtra("CoverId", worksCoverPage.getWork().getId());
                startActivity(intent12);

                break;
            case R.id.tv_author_attention:
                if (worksCoverPage == null)
                    return;

                // Only a logged-in user may follow, and the method returns before any request when
                // checkAttentionIsMe reports true for the author's user id.
                if (checkLogin(true)) {
                    if (checkAttentionIsMe(worksCoverPage.getUserId()))
                        return;

                    showLoading(true);
                    // The second argument is the negation of the current flag, so a followed
                    // author gets an unfollow request; the answer arrives in onLoadFinish or
                    // onError.
                    presenter.followAuthor(worksCoverPage.getUserId(), !worksCoverPage.isFollowAuthor());
                }
                break;
            case R.id.tv_directory:

                Intent intent = new Intent(FictionDetailActivity.this, DirectoryActivity.class);
                // The chapters are copied into a new ArrayList because putParcelableArrayListExtra
                // takes that type; the whole cover model is passed alongside under its own key.
                ArrayList worksChapterList = new ArrayList<>();
                worksChapterList.addAll(worksCoverPage.getWorksChapterList());
                intent.putExtra("GetWorksCoverPageViewModel", worksCoverPage);
                intent.putParcelableArrayListExtra("WorksChapterList", worksChapterList);
                startActivity(intent);
                break;
            case R.id.rl_like:
                if (checkLogin(true)) {
                    // A request is sent only when the like is not yet selected. Tapping an already
                    // selected like calls setLikeState(false), which keeps it selected and shows
                    // the already-given toast without contacting the server.
                    if (!mTvLike.isSelected()) {
                        showLoading(true);
                        presenter.givePollen(worksCoverPage.getWork().getId());
                    } else {
                        setLikeState(false);
                    }
                }
                break;
            case R.id.btn_start_read:

                if (worksCoverPage != null) {//去阅读
                    // The reader opens at the last read chapter id stored in the cover.
                    ASApplication.openWorksReader(FictionDetailActivity.this, worksCoverPage, worksCoverPage.getLastReadChapterId(), false);
                }
                break;
            case R.id.rl_collect:
                if (worksCoverPage == null)
                    return;

                if (checkLogin(true)) {
                    // Users cannot collect their own work: if the author's id is the current user,
                    // a failure toast is shown and no request is made.
                    if (AppManager.getDownloadManager().isCurrentUser(worksCoverPage.getUserId())) {
                        showFailedToast(getString(R.string.Works_NoCollectWorksOneself));
                        return;
                    }

                    // The selected state decides the direction, selected meaning cancel. Both
                    // calls use bundle.worksId rather than the cover's id, and loading is shown
                    // after the request has been issued.
                    if (mTvCollect.isSelected()) {
                        presenter.cancelCollectWorksCover(bundle.worksId);
                    } else {
                        presenter.collectWorksCover(bundle.worksId);
                    }
                    showLoading(true);
                }
                break;
        }
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar("", true);
        setupToolbarMenu();
    }

    private void setupToolbarMenu() {
        // The menu is inflated only when the toolbar has none, so a repeated setup does not
        // duplicate the download and share items.
        if (mToolbar.getMenu().size() == 0) {
            mToolbar.inflateMenu(R.menu.menu_work_detail);
        }

        // Toolbar设置监听
        mToolbar.setOnMenuItemClickListener(item -> {
            // Returning false leaves the item unhandled while no cover is loaded.
            if (worksCoverPage == null)
                return false;

            if (item.getItemId() == R.id.action_download) {
                // Download requires login; share below does not.
                if (checkLogin(true)) {
                    ASApplication.openOfflineSelect(FictionDetailActivity.this, worksCoverPage.getWork(), worksCoverPage.getWorksChapterList());
                }
                return true;
            }

            if (item.getItemId() == R.id.action_share) {
                ASApplication.shareWorks(this, worksCoverPage.getWork());
                return true;
            }

            return false;
        });
    }

    @Override
    protected void initViews() {
        mStatusBarColor = BaseActivity.StatusBarColor.TRANSLUCENT_FOR_IMAGE_VIEW_DEVIATE_TOOLBAR;
        super.initViews();

        EventBus.getInstance().register(this);

        // From KitKat on, the icon's top margin and the background height both grow by 24 dp, so
        // they shift together; for example a 100 dp background becomes 124 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvIcon.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + ScreenUtils2.dpToPx(24.0F), layoutParams.rightMargin, layoutParams.bottomMargin);
            mIvIcon.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvBg.getLayoutParams();
            params.height = params.height + ScreenUtils2.dpToPx(24.0F);
            mIvBg.setLayoutParams(params);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fiction_detail;
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();
        recommendAdapter = new RecommendAdapter(this);
        // Recommendations are laid out in a five-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(recommendAdapter);
        // A tapped recommendation opens another detail page with that work's id but this page's
        // works type; items are cast to WorksInfoToApi.
        recommendAdapter.setOnItemClickListener((holder, position) ->
                ASApplication.openFictionDetail(FictionDetailActivity.this, ((WorksInfoToApi) recommendAdapter.getObjects().get(position)).getId(), bundle.worksType));
        // The cover load starts last, after the adapter exists, because onSideBarLoaded, whose
        // request follows the cover, writes straight into recommendAdapter.
        presenter.loadWorksCover(bundle.worksId);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onWorksCoverLoaded(GetWorksCoverPageViewModel coverPage) {
        // Recommendations are requested only after a cover arrives, using this page's works type,
        // the random-works page type, this work's id and page 0.
        if (coverPage != null)
            presenter.loadSideWorks(bundle.worksType, PageType.InfoPage_RandomWorks.value(), bundle.worksId, 0);

        // A null cover triggers no recommendation request and is ignored by bindWorksCover.
        bindWorksCover(coverPage);
    }

    private void bindWorksCover(GetWorksCoverPageViewModel coverPage) {
        // A null cover leaves the previously bound cover and views unchanged.
        if (coverPage == null)
            return;

        // Stored before any view work so click handlers and event handlers see the new model; the
        // message event also passes the same object back in.
        worksCoverPage = coverPage;

        //加载背景
        AppManager.getReadingRecords().loadBannerWithOverlay(mIvBg, coverPage.getWork().getPictureUrl());


        TextTagAdapter tagAdapter;
        // Novel works use the OriginalNovel search type for tags; every other works type falls to
        // Comic.
        if (bundle.worksType == EnumWorksType.Novel.value()) {
            tagAdapter = new TextTagAdapter(FictionDetailActivity.this,
                    coverPage.getWork().getTags(),
                    SearchWorksType.OriginalNovel.value()
            );
        } else {
            tagAdapter = new TextTagAdapter(FictionDetailActivity.this,
                    coverPage.getWork().getTags(),
                    SearchWorksType.Comic.value()
            );
        }
        mIdFlowlayout.setAdapter(tagAdapter);

        //评论条数
        mTvComment.setText(getString(R.string.total_message_count, worksCoverPage.getWork().getMessageCount()));
        //初始化作品介绍
        mTvIntroduction.setText(coverPage.getWork().getDescription());

        //总阅读次数
        mTvTotalRead.setText(getResources().getString(R.string.total_read_count, coverPage.getWork().getReadCount()));
        //总花粉数
        mTvTotalStar.setText(getResources().getString(R.string.total_love_stat_count, coverPage.getWork().getReceivePollenCount()));

        //设置题目
        mTvTitle.setText(coverPage.getWork().getWorksName());
        mTvAuthorTitle.setText(coverPage.getWork().getAuthor().getNickname());
        AppManager.getReadingRecords().loadAvatar(mIvAuthorIcon, coverPage.getWork().getAuthor().getPortraitUrl());
        AppManager.getReadingRecords().loadRoundedCover(mIvIcon, coverPage.getWork().getPictureUrl());

        // 设置收藏数和是否已收藏
        int collectCount = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count)
                , coverPage.getWork().getCollectCount());
        // The shown count is capped at work_handle_show_max_count, and zero shows empty text; for
        // example, with a cap of 99 a count of 150 shows "99".
        mTvCollect.setText(collectCount == 0 ? "" : String.valueOf(collectCount));
        mTvCollect.setSelected(coverPage.getWork().isCollectWorks());

        // 设置是否已花粉
        int receivePollenCount = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count)
                , coverPage.getWork().getReceivePollenCount());
        // Same cap and empty-on-zero rule as collect, while mTvTotalStar above shows the uncapped
        // pollen count.
        mTvLike.setText(receivePollenCount == 0 ? "" : String.valueOf(receivePollenCount));
        mTvLike.setSelected(coverPage.getWork().isLike());

        //设置是否已关注
        mTvAuthorAttention.setSelected(coverPage.isFollowAuthor());
        //设置连载状态
        if (coverPage.getWork().isTheEnd()) {
            mTvProgress.setText(getResources().getString(R.string.is_end));
        } else {
            mTvProgress.setText(getResources().getString(R.string.no_end));
        }
        //设置作者关注状态
        if (coverPage.isFollowAuthor()) {
            mTvAuthorAttention.setText(getResources().getString(R.string.had_attention_other));
        } else {
            mTvAuthorAttention.setText(getResources().getString(R.string.attention_other));
        }

        // A last read chapter id of 0 means nothing has been read yet, so the button says start
        // instead of continue.
        if (coverPage.getLastReadChapterId() == 0) {
            mBtnStartRead.setText(getResources().getString(R.string.start_read));
        } else {
            mBtnStartRead.setText(getResources().getString(R.string.continue_read));
        }
        // The listener is replaced on each bind and captures the user id of that cover.
        mRlAuthor.setOnClickListener(view -> {
            ASApplication.openUserPage(FictionDetailActivity.this, coverPage.getUserId());
        });
    }

    @Override
    public void onSideBarLoaded(SideBarRecommendWorksViewModel recommendWorksViewModel) {
        // A null model keeps the current list; otherwise setAll replaces the grid contents.
        if (recommendWorksViewModel != null) {
            recommendAdapter.setAll(recommendWorksViewModel.getWorksList());
        }
    }

    @Override
    public void onSuccess() {
        // Hides loading and marks the work collected, adding one to the collect count.
        showLoading(false);
        setCollectState(true);
    }

    @Override
    public void onLoadStart() {
        // Hides loading and marks the work uncollected, subtracting one from the collect count.
        showLoading(false);
        setCollectState(false);
    }

    @Override
    public void onLoadFinish() {

        showLoading(false);

        // The follow state flips from the current selection: selected becomes unfollowed, and
        // otherwise becomes followed.
        if (mTvAuthorAttention.isSelected()) {
            setFollowState(false);
        } else {
            setFollowState(true);
        }
    }

    @Override
    public void onNoData() {
        // Hides loading, marks the work liked and adds one to the pollen count.
        showLoading(false);
        setLikeState(true);
    }

    @Override
    public void onError(VolleyError volleyError) {

        showLoading(false);

        // Server codes saying the state already holds set that state locally: follow exists gives
        // followed, collect exists gives collected with the count raised by one, pollen already
        // given goes through setLikeState(false), and follow not existing gives unfollowed. Any
        // other error, or a non-server error, is shown through ServerErrorHandler.
        if (volleyError instanceof ServerMessageError) {
            ServerMessageError messageError = (ServerMessageError) volleyError;

            if (messageError.ErrorCode == ErrorCode.User_FollowAuthorExist.getCode()) {
                setFollowState(true);
            } else if (messageError.ErrorCode == ErrorCode.Works_CollectWorksCoverExist.getCode()) {
                setCollectState(true);
            } else if (messageError.ErrorCode == ErrorCode.Works_GivePollenAlready.getCode()) {
                setLikeState(false);
            } else if (messageError.ErrorCode == ErrorCode.User_FollowAuthorNotExist.getCode()) {
                setFollowState(false);
            } else {
                ServerErrorHandler.showError(volleyError);
            }
        } else {
            ServerErrorHandler.showError(volleyError);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.cancel();
        // Pairs with the register call in initViews.
        EventBus.getInstance().unregister(this);

        super.onDestroy();
    }

    /**
     * Updates the selection, label and model flag together; both branches show a success toast,
     * and the cover must already be loaded.
     */
    private void setFollowState(boolean follow) {
        if (follow) {
            mTvAuthorAttention.setSelected(true);
            mTvAuthorAttention.setText(getResources().getString(R.string.had_attention_other));
            worksCoverPage.setFollowAuthor(true);
            showSuccessToast(getResources().getString(R.string.alert_had_attention_other));
        } else {
            mTvAuthorAttention.setSelected(false);
            mTvAuthorAttention.setText(getResources().getString(R.string.attention_other));
            worksCoverPage.setFollowAuthor(false);
            showSuccessToast(getResources().getString(R.string.alert_had_cancel_attention_other));
        }
    }

    private void setCollectState(boolean collect) {
        if (collect) {
            worksCoverPage.getWork().setCollectWorks(true);
            mTvCollect.setSelected(true);
            // The count changes before the cap is applied, and unlike bindWorksCover a zero is
            // shown as "0"; for example, uncollecting at count 1 gives 0 and shows "0".
            worksCoverPage.getWork().setCollectCount(worksCoverPage.getWork().getCollectCount() + 1);

            int collectCount = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count)
                    , worksCoverPage.getWork().getCollectCount());
            mTvCollect.setText(String.valueOf(collectCount));
            showSuccessToast(getString(R.string.alert_had_collect));
        } else {
            worksCoverPage.getWork().setCollectWorks(false);
            mTvCollect.setSelected(false);
            worksCoverPage.getWork().setCollectCount(worksCoverPage.getWork().getCollectCount() - 1);

            int collectCount = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count)
                    , worksCoverPage.getWork().getCollectCount());
            mTvCollect.setText(String.valueOf(collectCount));
            showSuccessToast(getString(R.string.alert_had_cancel_collect));
        }
    }

    private void setLikeState(boolean like) {
        if (like) {
            worksCoverPage.getWork().setLike(true);
            mTvLike.setSelected(true);
            // Only this branch changes the pollen count; the other branch leaves it as it is and
            // just shows the already-given toast.
            worksCoverPage.getWork().setReceivePollenCount(worksCoverPage.getWork().getReceivePollenCount() + 1);

            int receivePollenCount = Math.min(getResources().getInteger(R.integer.work_handle_show_max_count)
                    , worksCoverPage.getWork().getReceivePollenCount());
            mTvLike.setText(String.valueOf(receivePollenCount));
        } else {
            worksCoverPage.getWork().setLike(true);
            mTvLike.setSelected(true);
            showSuccessToast(getString(R.string.had_gave_love_star));
        }
    }

    /////////////////////////////////// Event Bus //////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CoverPageHolder holder) {
        // Rebinds only for events about this work. Events that arrive before the cover is loaded
        // are ignored.
        if (worksCoverPage != null && holder.getCoverPage().getWork().getId() == worksCoverPage.getWork().getId()) {
            bindWorksCover(holder.getCoverPage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorksMessageState state) {
        // Acts only when the state is not enabled and its index equals the loaded work's id. It
        // copies the message count and rebinds the whole cover so the comment total refreshes,
        // which also reloads images and tags.
        if (!state.isEnabled() && worksCoverPage != null && worksCoverPage.getWork().getId() == state.getIndex()) {
            worksCoverPage.getWork().setMessageCount(state.getFetchedMessage().getMessageCount());
            bindWorksCover(worksCoverPage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to SocialManager after the base handling.
        SocialManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serializable so it can travel as an Intent extra; worksType is compared with
     * EnumWorksType.Novel.value().
     */
    public static class FictionDetailBundle implements Serializable {
        public int worksId;
        public int worksType;
    }
}
