/*
 * Builds the profile tab. Its header shows either a sign-in prompt or the signed-in user's
 * nickname, profile text and images, and a notification count badge. Below the header are rows
 * that open history, offline works, favourites, the home page, works, feedback, settings and
 * notifications. onFirstShow fills the header from the login state and the user info held by
 * AppManager, and it runs again on each BlankFrame or BlankFooter event. The badge count is read
 * from AppManager, and the counts are first fetched from the server when none are cached. The
 * fragment registers with the event bus in initListeners and unregisters in onDestroyView.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.BlankFooter;
import com.prirator.alwaysshow.event.BlankFrame;
import com.prirator.alwaysshow.event.Flags;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.NoticeModule;
import com.prirator.alwaysshow.server.model.NoticeCountsViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseFragment;
import com.prirator.alwaysshow.ui.activity.mine.CollectActivity;
import com.prirator.alwaysshow.ui.activity.mine.EditPersonalDataActivity;
import com.prirator.alwaysshow.ui.activity.mine.FeedBackActivity;
import com.prirator.alwaysshow.ui.activity.mine.NotifyActivity;
import com.prirator.alwaysshow.ui.activity.mine.ReadHistoryActivity;
import com.prirator.alwaysshow.ui.activity.mine.SettingActivity;
import com.prirator.alwaysshow.ui.activity.offline.OfflineWorkActivity;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.base.util.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的Tab页
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_notify)
    ImageView mIvNotify;
    @BindView(R.id.rl_notify)
    RelativeLayout mRlNotify;
    @BindView(R.id.iv_back_ground)
    ImageView mIvBackGround;
    @BindView(R.id.iv_head_pic)
    ImageView mIvHeadPic;
    @BindView(R.id.tv_nike_name)
    TextView mTvNikeName;
    @BindView(R.id.rl_person_page)
    RelativeLayout mRlPersonPage;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.ll_down_load)
    LinearLayout mLlDownLoad;
    @BindView(R.id.ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.iv_person_home_page)
    ImageView mIvPersonHomePage;
    @BindView(R.id.iv_edit_icon)
    ImageView mIvEditIcon;
    @BindView(R.id.iv_feed_back_page)
    ImageView mIvFeedBackPage;
    @BindView(R.id.rl_feed_back)
    RelativeLayout mRlFeedBack;
    @BindView(R.id.tv_user_profile)
    TextView mTvUserProfile;
    @BindView(R.id.tv_notify_count)
    TextView tvNotifyCount;

    /**
     * 初始化组件
     */
    @Override
    protected void initComponents() {
    }

    /**
     * 对界面的控件进行赋值、做监听操作
     *
     * @param view 当前页面
     */
    @Override
    protected void initListeners(View view) {
        // Paired with the unregister in onDestroyView; the event handlers below depend on this
        // registration.
        EventBus.getInstance().register(this);

        // On KitKat and later, the edit icon's top margin becomes the padding dimension plus
        // ScreenUtils2.dpToPx(24). For example, a dimension of 32 px plus a converted value of 72
        // px gives a 104 px margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            RelativeLayout.LayoutParams ivEditIconLP =
                    (RelativeLayout.LayoutParams) mIvEditIcon.getLayoutParams();

            // getDimension returns a float, and the int cast drops any fraction of a pixel.
            ivEditIconLP.topMargin = (int) getResources().getDimension(R.dimen.left_and_right_padding);

            ivEditIconLP.topMargin += ScreenUtils2.dpToPx(24);

            // The changed params are set back on the view so the layout picks up the new margin.
            mIvEditIcon.setLayoutParams(ivEditIconLP);
        }
    }

    /**
     * 获得布局文件ID
     *
     * @return 布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * 视图初始化完成之后调用，此时可以操作布局文件
     */
    @Override
    protected void onViewReady() {
    }

    /**
     * 第一次显示
     */
    @Override
    public void onFirstShow() {

        // When checkLogin2(false) reports that no one is signed in, the header goes back to the
        // default images and the sign-in text, and the edit icon, profile text and badge are
        // hidden.
        if (!checkLogin2(false)) {

            mTvNikeName.setSelected(false);
            mIvBackGround.setImageResource(R.drawable.my_background_home);
            mIvHeadPic.setImageResource(R.drawable.my_background_home_default_avatar);
            mTvNikeName.setText(getResources().getString(R.string.login_and_register));
            mIvEditIcon.setVisibility(View.GONE);
            mTvUserProfile.setVisibility(View.GONE);
            tvNotifyCount.setVisibility(View.GONE);

        } else {

            UserInfoViewModel curUser = AppManager.getDownloadManager().getUserInfo();

            // If there is no stored user info, the header keeps whatever it showed before.
            if (curUser != null) {

                mTvNikeName.setText(curUser.Nickname);
                mTvNikeName.setSelected(true);
                AppManager.getReadingRecords().loadBannerWithOverlay(mIvBackGround,
                        curUser.UserPicutureUrl);
                AppManager.getReadingRecords().loadAvatar(mIvHeadPic,
                        curUser.UserPicutureUrl);
                mIvEditIcon.setVisibility(View.VISIBLE);

                mTvUserProfile.setVisibility(View.VISIBLE);
                mTvUserProfile.setText(curUser.Profile);

                // With no cached counts, they are fetched and the badge is redrawn when the
                // response arrives; otherwise the badge is redrawn from the cached counts straight
                // away.
                if (AppManager.getDownloadManager().getNoticeCounts() == null) {
                    loadNoticeCounts();
                } else {
                    updateNotifyCount();
                }
            }
        }
    }

    /**
     * 重新显示
     */
    @Override
    public void onReShow() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * rl_work has no bound field in this class, but its clicks are still routed here.
     */
    @OnClick({R.id.tv_nike_name, R.id.iv_back_ground, R.id.ll_history,
            R.id.ll_down_load, R.id.ll_collect, R.id.rl_person_page,
            R.id.rl_notify, R.id.rl_work, R.id.rl_feed_back,
            R.id.rl_setting})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_nike_name: //登录
                // The nickname opens the login screen only when no one is signed in; when someone
                // is signed in, tapping it does nothing.
                if (!checkLogin2(false)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.iv_back_ground: //个人资料页面
                if (checkLogin2(true)) {
                    startActivity(new Intent(getContext(), EditPersonalDataActivity.class));
                }
                break;
            case R.id.ll_history: //阅读记录
                if (checkLogin2(true)) {
                    startActivity(new Intent(getContext(), ReadHistoryActivity.class));
                }
                break;
            case R.id.ll_down_load: //离线作品
                // Offline works are gated by checkLoginNoNet2 instead of checkLogin2.
                if (checkLoginNoNet2()) {
                    startActivity(new Intent(getContext(), OfflineWorkActivity.class));
                }
                break;
            case R.id.ll_collect: //我的收藏
                if (checkLogin2(true)) {
                    startActivity(new Intent(getContext(), CollectActivity.class));
                }
                break;
            case R.id.rl_person_page: //个人主页
                if (checkLogin2(true)) {
                    UserInfoViewModel curUser = AppManager.getDownloadManager().getUserInfo();
                    // Even after the login check passes, missing user info means no page is
                    // opened.
                    if (curUser != null) {
                        ASApplication.openUserPage(this.getContext(), curUser.UserId);
                    }
                }
                break;
            case R.id.rl_notify: //通知
                // Notifications, feedback and settings open without any login check.
                startActivity(new Intent(getContext(), NotifyActivity.class));
                break;
            case R.id.rl_work: //作品
                if (checkLogin2(true)) {
                    ASApplication.openMyWorkList(this.getContext());
                }
                break;
            case R.id.rl_feed_back: //意见反馈
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.rl_setting: //设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlankFrame blankFrame) {
        onFirstShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Flags flags) {
        // A level equal to Flags.initialValue triggers a fresh fetch of the counts; any other
        // level only redraws the badge from the stored total.
        if (flags.level == Flags.initialValue) {
            loadNoticeCounts();
        } else {
            updateNotifyCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlankFooter counter) {
        onFirstShow();
    }

    /**
     * 加载消息数量
     */
    private void loadNoticeCounts() {

        // The request is stored in the inherited request field, and this fragment is passed as the
        // call's second argument.
        request = AppManager.getLoggedInServer()
                .getModule(NoticeModule.class)
                .GetNoticeCounts(new Response.Listener<NoticeCountsViewModel>() {
                    @Override
                    public void onResponse(NoticeCountsViewModel noticeCountsViewModel) {
                        onNoticeCountsLoaded(noticeCountsViewModel);
                    }

                    // The response model itself is ignored; updateNotifyCount reads the total from
                    // AppManager instead.
                    public void onNoticeCountsLoaded(NoticeCountsViewModel noticeCountsViewModel) {
                        updateNotifyCount();
                    }

                }, this);
    }

    /**
     * 更新消息数量界面
     */
    private void updateNotifyCount() {

        // Returns quietly when the badge field is null, so a count that arrives without a bound
        // view does nothing.
        if (tvNotifyCount != null) {

            int notifyCount = AppManager.getDownloadManager().getTotalNoticeCount();

            tvNotifyCount.setText(String.valueOf(notifyCount));
            // A total of 0 or less hides the badge; for example, a total of 3 shows the text "3".
            tvNotifyCount.setVisibility(notifyCount > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
