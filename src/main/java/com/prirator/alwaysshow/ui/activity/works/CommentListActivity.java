/*
 * Shows the paged comment list for one work, identified by the "CoverId" intent extra, and lets
 * the user post, like, reply to, copy, report and delete comments. Pull-to-refresh and load-more
 * call WorksMessagePresenter, which answers through the WorksMessageCallback methods.
 * lastMessageId tells a fresh load (0) apart from a next page (the id of the last shown message).
 * Adding a comment ends in onSuccess, which reloads from the start, and that load result then
 * clears and closes the input dialog. Tapping a row opens an action sheet whose choices depend on
 * whether the comment belongs to the current user.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.alertview.AlertView;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.callback.WorksMessageCallback;
import com.prirator.alwaysshow.event.WorksMessageState;
import com.prirator.alwaysshow.presenter.WorksMessagePresenter;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.GetWorksMessageViewModel;
import com.prirator.alwaysshow.server.model.WorksMessageViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.mine.ReportActivity;
import com.prirator.alwaysshow.ui.adapter.CommentListAdapter;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.KeyboardUtils;
import com.prirator.base.server.response.IHttpActionResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        WorksMessageCallback, CommentListAdapter.OnCommentActionListener {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;

    @BindView(R.id.textView_empty_message)
    TextView mTextViewEmptyMessage;

    @BindView(R.id.view_empty)
    RelativeLayout mViewEmpty;

    private AlertView commentActionSheet;
    private AlertView deleteAlert;
    private CommentListAdapter commentAdapter;
    /**
     * The presenter holds this activity as its callback; onDestroy cancels it.
     */
    private WorksMessagePresenter commentPresenter = new WorksMessagePresenter(this);
    private int coverId;
    /**
     * Set by the item click listener just before showCommentMenu reads it.
     */
    private int clickedPosition = 0;
    /**
     * Cursor for the next request. 0 means reload from the start and replace the list; any other
     * value is the id of the last message shown, and the result is appended.
     */
    private int lastMessageId;
    /**
     * Latest load result. Its message count drives the toolbar title and is decremented locally
     * when a comment is removed.
     */
    private GetWorksMessageViewModel commentsViewModel;

    private AlertDialog commentDialog;
    private EditText commentEditText;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void onCreateToolBar() {
        // Shows a count of 0 until the first load reports the real total.
        setToolbar(getResources().getString(R.string.total_message_count, 0), true);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onFirstRefreshInit() {
        super.onFirstRefreshInit();

        // The dialog and its EditText are created here because onWorksMessageLoaded clears and
        // dismisses them on every non-empty result.
        initCommentDialog();

        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentListAdapter(this, this);
        mSwipeTarget.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener((v, position) -> {
            //操作菜单
            clickedPosition = position;
            showCommentMenu();
        });

        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void loadBundle() {
        Intent intent = getIntent();
        coverId = intent.getIntExtra("CoverId", 0);
    }

    @OnClick(R.id.ll_comment_bar)
    public void onClick() {
        // The input opens only for a logged-in user, and only while neither a refresh nor a page
        // load is running.
        if (checkLogin(true) && !mSwipeToLoadLayout.isRefreshing() && !mSwipeToLoadLayout.isLoadingMore()) {
            showCommentInput();
        }
    }

    @Override
    public void onWorksMessageLoaded(GetWorksMessageViewModel getWorksMessageViewModel) {
        showLoading(false);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);

        this.commentsViewModel = getWorksMessageViewModel;

        // Fewer than 10 items, or no list at all, marks everything as loaded so onLoadMore stops
        // requesting pages. For example, 7 items sets it to true, while 10 items leaves paging
        // open.
        mTvLoadMore.setAllDataHasLoaded(commentsViewModel != null && commentsViewModel.getWorksMessageList() != null
                && commentsViewModel.getWorksMessageList().size() >= 10 ? false : true);

        // An empty or missing result shows the empty view and leaves the current rows, title and
        // input dialog untouched.
        if (commentsViewModel == null || commentsViewModel.getWorksMessageList() == null ||
                commentsViewModel.getWorksMessageList().size() == 0) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
            // A lastMessageId of 0 comes from a refresh or a post, so the rows are replaced and
            // the list scrolls to the top; otherwise the page is appended.
            if (lastMessageId == 0) {
                commentAdapter.clear();
                commentAdapter.setAll(commentsViewModel.getWorksMessageList());
                mSwipeTarget.scrollToPosition(0);

            } else {
                commentAdapter.addAll(commentsViewModel.getWorksMessageList());
            }
            // This point is also reached after a successful post reloads the list, so the typed
            // text is cleared and the input closed.
            commentEditText.setText("");
            commentDialog.dismiss();
            String title = getResources().getString(R.string.total_message_count, commentsViewModel.getMessageCount());
            setToolbar(title, true);
        }

        // Posts the latest result to WorksMessageState subscribers; this activity's own subscriber
        // reacts only when the state is enabled.
        EventBus.getInstance().post(new WorksMessageState(coverId, null, commentsViewModel, false));
    }

    @Override
    public void onSuccess() {
        // A new comment was added, so the list reloads from the start to show it in order with an
        // updated count.
        lastMessageId = 0;
        commentPresenter.loadWorksMessages(coverId, lastMessageId, 0);
    }

    @Override
    public void onMessageLiked(IHttpActionResult response, int position) {
        showLoading(false);
        // The row is found by the position that was passed along with the request.
        commentAdapter.likeItem(position);
    }

    @Override
    public void onMessageRemoved(IHttpActionResult response, int position) {
        showLoading(false);
        commentAdapter.removeAt(position);
        // The count is kept locally instead of reloading the list; when it reaches 0, the empty
        // view is shown.
        commentsViewModel.setMessageCount(commentsViewModel.getMessageCount() - 1);
        if (commentsViewModel.getMessageCount() == 0) {
            mViewEmpty.setVisibility(View.VISIBLE);
        }
        String title = getResources().getString(R.string.total_message_count, commentsViewModel.getMessageCount());
        setToolbar(title, true);
        EventBus.getInstance().post(new WorksMessageState(coverId, null, commentsViewModel, false));
    }

    @Override
    public void onError(VolleyError response) {
        // Both swipe indicators are stopped so the user can retry after the error is shown.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        showLoading(false);
        ServerErrorHandler.showError(response);
    }

    @Override
    public void onRefresh() {
        lastMessageId = 0;
        commentPresenter.loadWorksMessages(coverId, lastMessageId, 0);
    }

    @Override
    public void onLoadMore() {
        // Stops the load-more indicator without sending a request when paging is finished or the
        // list is empty.
        if (mTvLoadMore.getAllDataHasLoaded()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else if (commentAdapter == null || commentAdapter.getObjects() == null ||
                commentAdapter.getObjects().size() <= 0) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            // The id of the last shown message is the cursor. If the last row has id 523, the next
            // request passes 523 and its result is appended.
            lastMessageId = commentAdapter.getObjects().get(commentAdapter.getObjectCount() - 1).getMessageID();
            commentPresenter.loadWorksMessages(coverId, lastMessageId, 0);
        }
    }

    @Override
    public void onLikeClick(int messageId, int appraiseType, boolean isAppraise) {
        if (checkLogin(true)) {
            // isAppraise true means the user already liked this message, so only a toast is shown
            // and no request is sent.
            if (!isAppraise) {
                showLoading(true);
                commentPresenter.appraiseWorksMessage(messageId, appraiseType);
            } else {
                showSuccessToast(getString(R.string.had_gave_love_star));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled before the rest of the teardown runs.
        commentPresenter.cancel();
        super.onDestroy();
    }

    public void showCommentMenu() {
        KeyboardUtils.hideKeyboard((Activity) this);
        WorksMessageViewModel clickedCommentModel = commentAdapter.getObjects().get(clickedPosition);
        String[] showMenus;
        // The user's own comments get the menu with delete as its third entry; other users'
        // comments have report in that place.
        boolean isMyself = AppManager.getDownloadManager().isCurrentUser(commentAdapter.getObjects().get(clickedPosition).getUserId());
        if (isMyself) { // 是否我的动态，我的动态有删除评论功能
            showMenus = getResources().getStringArray(R.array.comment_item_click_is_me_contents);
        } else {
            showMenus = getResources().getStringArray(R.array.comment_item_click_contents);
        }
        final WorksMessageViewModel message = clickedCommentModel;

        final AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(this)
                .setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(showMenus)
                .setOnItemClickListener((o, position) -> {
                    // Positions follow the string arrays. 0 opens the reply screen with the
                    // message id and the message itself, 1 copies the text, and 2 deletes or
                    // reports.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(this, CommentReplyActivity.class);
                            intent.putExtra("MessageId", message.getMessageID());
                            intent.putExtra("MessageBody", message);
                            startActivity(intent);
                            break;
                        case 1:
                            // 复制评论
                            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clip.setText(message.getMessage());
                            break;
                        case 2:
                            // 检查用户是否已登陆
                            if (checkLogin(true)) {
                                if (isMyself) {
                                    commentActionSheet.dismiss();
                                    // The sheet is dismissed first and the delete alert appears
                                    // 800 ms later, so the two dialogs are not on screen together.
                                    ASApplication.getMainHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDeleteAlert(message.getMessageID());
                                        }
                                    }, 800);
                                } else {
                                    //举报
                                    ASApplication.openReport(this, ReportActivity.ReportTarget.ReportWorksMessage, message.getMessageID());
                                }
                            }
                            break;
                    }
                });
        commentActionSheet = builder.build();
        commentActionSheet.setCancelable(true);
        commentActionSheet.show();
    }

    private void showDeleteAlert(int messageId) {
        final AlertView.Builder builder = new AlertView.Builder();

        deleteAlert = builder.setContext(this)
                .setMessage(getString(R.string.comment_delete_alert))
                .setStyle(AlertView.Style.Alert)
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(new String[]{getString(R.string.change_pwd_make_sure)})
                .setOnItemClickListener((o, position) -> {
                    // Position 0 is the single confirm entry; any other position closes the alert
                    // without deleting.
                    if (position == 0) {
                        deleteAlert.dismiss();
                        // The row is looked up by message id when the delete is confirmed, so a
                        // changed list or a later tap does not pick another row.
                        int removePosition = -1;
                        for (int i = 0; i < commentAdapter.getObjectCount(); i++) {
                            if (commentAdapter.getObjects().get(i).getMessageID() == messageId) {
                                removePosition = i;
                                break;
                            }
                        }
                        // If the message is no longer in the list, nothing is sent.
                        if (removePosition >= 0) {
                            showLoading(true);
                            commentPresenter.removeWorksMessage(messageId, removePosition);
                        }
                    } else {
                        deleteAlert.dismiss();
                    }
                })
                .build();
        deleteAlert.setCancelable(true);
        deleteAlert.show();
    }

    private void showCommentInput() {
        commentDialog.show();
        Window window = commentDialog.getWindow();
        // Size and gravity are set after show(), so the dialog spans the full width and sits at
        // the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        KeyboardUtils.showKeyboard(commentEditText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorksMessageState state) {
        // Only enabled states change the list; the adapter then updates the reply count of the
        // matching message.
        if (state.isEnabled()) {
            commentAdapter.updateReplyCount(state.getWorksMessage());
        }
    }

    private void submitComment() {
        // The text is trimmed, so input of only spaces sends nothing. The dialog stays open until
        // the reload after a successful post closes it.
        String comment = commentEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(comment)) {
            showLoading(true);
            commentPresenter.addWorksMessage(coverId, comment);
            KeyboardUtils.hideKeyboardFrom(commentEditText);
        }
    }

    private void initCommentDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.comment_edit_dialog_layout, null);
        commentEditText = (EditText) dialogView.findViewById(R.id.et_comment);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        ImageView sendComment = (ImageView) dialogView.findViewById(R.id.iv_send);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CommentEdit);
        builder.setView(dialogView);
        builder.setCancelable(true);
        commentDialog = builder.create();

        cancel.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboardFrom(commentEditText);
            commentDialog.dismiss();
        });
        sendComment.setOnClickListener(v -> submitComment());
        // Any dismissal, including back or an outside tap, hides the keyboard.
        commentDialog.setOnDismissListener(dialog -> KeyboardUtils.hideKeyboard((Activity) CommentListActivity.this));
    }
}
