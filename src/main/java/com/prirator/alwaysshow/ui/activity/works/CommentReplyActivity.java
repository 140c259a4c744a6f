/*
 * Shows one works comment as a header above a paged list of its replies, and lets the user post,
 * like, copy, delete or report replies. Loading, posting, liking and removing replies all go
 * through WorksReplyPresenter, which calls back into this activity through
 * WorksReplyMessageCallback. lastReplyId is the shared paging cursor, and 0 means the next result
 * replaces the whole list. The bottom comment bar opens a reusable dialog built once in
 * onFirstRefreshInit. Every change to the reply count updates the toolbar title and is posted on
 * EventBus as a WorksMessageState.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.prirator.alwaysshow.presenter.WorksReplyPresenter;
import com.prirator.alwaysshow.callback.WorksReplyMessageCallback;
import com.prirator.alwaysshow.event.WorksMessageState;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.model.ReplyListBean;
import com.prirator.alwaysshow.server.model.WorksMessageViewModel;
import com.prirator.alwaysshow.server.model.WorksReplyMessagePageViewModel;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.mine.ReportActivity;
import com.prirator.alwaysshow.ui.adapter.CommentReplyAdapter;
import com.prirator.alwaysshow.widget.LoadMoreTextView;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.KeyboardUtils;
import com.prirator.base.server.response.IHttpActionResult;

public class CommentReplyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, WorksReplyMessageCallback
        , CommentReplyAdapter.OnReplyActionListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @BindView(R.id.tvLoadMore)
    LoadMoreTextView mTvLoadMore;
    private CommentReplyAdapter adapter;
    private WorksReplyPresenter presenter = new WorksReplyPresenter(this);
    /**
     * Comment shown in the list header. Its reply count is changed locally after each post or
     * delete, and that count drives the toolbar title.
     */
    private WorksMessageViewModel message;
    /**
     * Paging cursor passed to loadWorksReplies. When it is 0 the next loaded page replaces the
     * list; any other value makes the page get appended.
     */
    private int lastReplyId;

    private WorksReplyMessagePageViewModel replyPage;
    private int messageId;
    private AlertView replyDialog;
    /**
     * Index into the adapter's reply list, with the header excluded. An item click sets it, and
     * the delete confirmation reuses it later to say which row to remove.
     */
    private int selectedPosition = 0;
    /**
     * Built once by initCommentDialog and reused for every comment; the text is cleared only after
     * a reload returns replies.
     */
    private EditText commentEdit;
    private android.support.v7.app.AlertDialog commentDialog;

    /**
     * Opens an action sheet for the reply at selectedPosition. Item 0 copies its text. Item 1
     * deletes the reply when the current user wrote it and reports it otherwise, and the same
     * check picks which label array is shown.
     */
    public void showReplyActions() {
        KeyboardUtils.hideKeyboard(this);
        final ReplyListBean reply = adapter.getObjects().get(selectedPosition);
        boolean isOwnReply = AppManager.getDownloadManager().isCurrentUser((adapter.getObjects().get(selectedPosition).getUserId()));
        String[] items;
        if (isOwnReply){
            items = getResources().getStringArray(R.array.reply_item_click_is_me_contents);
        } else {
            items = getResources().getStringArray(R.array.reply_item_click_contents);
        }
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(this)
                .setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(items)
                .setOnItemClickListener((dlg, position) -> {
                    switch (position) {
                        case 0: {
                            ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(reply.getMessage());
                            break;
                        }
                        case 1:
                            if (checkLogin(true)) {
                                if (isOwnReply) {
                                    // The delete confirmation opens 800 ms later on the main
                                    // handler, not from inside this click callback.
                                    ASApplication.getMainHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            confirmDeleteReply(reply.getReplyID());
                                        }
                                    }, 800);
                                } else {
                                    // The report is filed against the reply's message ID, not its
                                    // reply ID.
                                    ASApplication.openReport(this,
                                            ReportActivity.ReportTarget.ReportWorksMessage,
                                            reply.getMessageID());
                                }
                            }
                            break;
                        default:
                    }
                });
        AlertView alertView = builder.build();
        alertView.setCancelable(true);
        alertView.show();
    }

    /**
     * Option 0 shows the loading overlay and asks the presenter to remove the reply, passing
     * selectedPosition so onMessageRemoved knows which row to drop. Any other option only closes
     * the alert.
     */
    private void confirmDeleteReply(int replyId) {
        replyDialog = new AlertView.Builder()
                .setContext(this)
                .setMessage(getString(R.string.comment_delete_alert))
                .setStyle(AlertView.Style.Alert)
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(new String[]{getString(R.string.change_pwd_make_sure)})
                .setOnItemClickListener((dlg, position) -> {
                    if (position == 0) {
                        replyDialog.dismiss();
                        showLoading(true);
                        presenter.removeWorksReply(replyId, selectedPosition);
                    } else {
                        replyDialog.dismiss();
                    }
                })
                .build();
        replyDialog.setCancelable(true);
        replyDialog.show();
    }

    @Override
    protected void onCreateToolBar() {
        // Reads message, so loadBundle must already have set it from the intent.
        setToolbar(getResources().getString(R.string.total_reply_count, this.message.getMessageReplyCount()), true);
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
        initCommentDialog();
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentReplyAdapter(this, this);
        mSwipeTarget.setAdapter(adapter);
        adapter.setHeaderMessage(this.message);
        // Adapter position 0 is the header, so taps on it are ignored and other positions shift
        // down by one. For example, tapping position 3 selects reply index 2.
        adapter.setOnItemClickListener((adapter, position) -> {
            if (position > 0) {
                selectedPosition = position - 1;
                showReplyActions();
            }
        });
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void loadBundle() {
        // A missing MessageId extra yields 0.
        this.messageId = getIntent().getIntExtra("MessageId", 0);
        this.message = (WorksMessageViewModel)getIntent().getSerializableExtra("MessageBody");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment_reply;
    }

    @Override
    public void onWorksReplyMessagesLoaded(WorksReplyMessagePageViewModel page) {
        showLoading(false);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        // A missing page, or one with fewer than 10 replies, marks the end of the list. For
        // example, if 7 replies come back, the next onLoadMore stops without sending a request.
        mTvLoadMore.setAllDataHasLoaded(page == null || page.getReplyList() == null || page.getReplyList().size() < 10);
        if (page != null && page.getReplyList() != null && page.getReplyList().size() > 0) {
            this.replyPage = page;
            // A cursor of 0 means this load came from a refresh or a new post, so the list is
            // replaced and scrolled to the top. Otherwise the page is appended.
            if (this.lastReplyId == 0) {
                adapter.clear();
                adapter.setAll(page.getReplyList());
                mSwipeTarget.scrollToPosition(0);
            } else {
                adapter.addAll(page.getReplyList());
            }
            // The comment box is cleared and closed only here, after a reload brings back replies.
            // An empty or failed reload leaves the dialog open with its text still in it.
            commentEdit.setText("");
            commentDialog.dismiss();
        }
    }

    @Override
    public void onSuccess() {
        message.setMessageReplyCount(message.getMessageReplyCount() + 1);
        setToolbar(getResources().getString(R.string.total_reply_count, message.getMessageReplyCount()), true);
        EventBus.getInstance().post(new WorksMessageState(0, message, null, true));
        lastReplyId = 0;
        presenter.loadWorksReplies(messageId, lastReplyId, 0);
    }

    @Override
    public void onMessageLiked(IHttpActionResult response, int selectedPosition) {
        showLoading(false);
        adapter.likeItem(selectedPosition);
    }

    @Override
    public void onMessageRemoved(IHttpActionResult response, int selectedPosition) {
        showLoading(false);
        message.setMessageReplyCount(message.getMessageReplyCount() - 1);
        adapter.removeAt(selectedPosition);
        setToolbar(getResources().getString(R.string.total_reply_count, message.getMessageReplyCount()), true);
        EventBus.getInstance().post(new WorksMessageState(0, message, null, true));
    }

    @Override
    public void onError(VolleyError volleyError) {
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        showLoading(false);
        ServerErrorHandler.showError(volleyError);
    }

    @Override
    public void onLoadMore() {
        if (mTvLoadMore.getAllDataHasLoaded()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            if (adapter == null || adapter.getObjects() == null) {
                mSwipeToLoadLayout.setLoadingMore(false);
            } else {
                // The next page starts after the last reply currently in the adapter, using that
                // reply's message ID as the cursor.
                lastReplyId = adapter.getObjects().get(adapter.getObjectCount() - 1).getMessageID();
                presenter.loadWorksReplies(messageId, lastReplyId, 0);
            }
        }
    }

    @Override
    public void onRefresh() {
        lastReplyId = 0;
        presenter.loadWorksReplies(messageId, lastReplyId, 0);
    }

    @OnClick(R.id.ll_comment_bar)
    public void onClick() {
        if (checkLogin(true)) {
            if (mSwipeToLoadLayout.isRefreshing() || mSwipeToLoadLayout.isLoadingMore()) return;
            showCommentDialog();
        }
    }

    @Override
    public void onLikeClick(int messageId, int appraiseType, boolean isLiked) {
        if (checkLogin(true)) {
            if (isLiked) showSuccessToast(getString(R.string.had_gave_love_star));
            else {
                showLoading(true);
                presenter.appraiseWorksReply(messageId, appraiseType);
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.cancel();
        super.onDestroy();
    }

    /**
     * Inflates the comment editor once. Cancel hides the soft input and closes the dialog, send
     * calls sendComment, and every dismissal hides the keyboard again.
     */
    private void initCommentDialog() {
        android.support.v7.app.AlertDialog.Builder builder;
        View commentView = getLayoutInflater().inflate(R.layout.comment_edit_dialog_layout, null);
        commentEdit = (EditText) commentView.findViewById(R.id.et_comment);
        TextView cancelText = (TextView) commentView.findViewById(R.id.tv_cancel);
        ImageView sendBtn = (ImageView) commentView.findViewById(R.id.iv_send);

        builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.CommentEdit);
        builder.setView(commentView);
        builder.setCancelable(true);
        commentDialog = builder.create();

        cancelText.setOnClickListener(v -> {
            KeyboardUtils.hideInput(commentEdit);
            commentDialog.dismiss();
        });
        sendBtn.setOnClickListener(v -> sendComment());
        commentDialog.setOnDismissListener(dialog -> KeyboardUtils.hideKeyboard(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open comment dialog but still passes the key on to the default handling.
        // This relies on commentDialog having been built in onFirstRefreshInit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (commentDialog.isShowing()) {
                KeyboardUtils.hideInput(commentEdit);
                commentDialog.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCommentDialog() {
        // The window is resized only after show(). It is stretched to full width and pinned to the
        // bottom, then the keyboard is raised for the edit box.
        commentDialog.show();
        //获得窗体对象
        Window window = commentDialog.getWindow();
        //设置dialog置于软键盘之上
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        KeyboardUtils.showInput(commentEdit);
    }

    private void sendComment() {
        // Input that is only whitespace trims to empty, so nothing is sent. After a send, the
        // dialog stays open until a reload in onWorksReplyMessagesLoaded closes it.
        String contents = commentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(contents)) {
            showLoading(true);
            presenter.replyWorksMessage(this.messageId, contents);
            KeyboardUtils.hideInput(commentEdit);
        }
    }

}
