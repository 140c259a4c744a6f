/*
 * Shared base for the app's screens, layered on the library BaseActivity. It fixes the locale and
 * status-bar style, binds views, and supplies the loading dialog, an icon toast, the maintenance
 * dialog and the update prompt. On return from background, checkServerURL fetches the API address,
 * derives the maintenance address from it, and then either prompts an update or refreshes. Global
 * events arrive on the main thread: BlankBanner opens maintenance mode, and Message2 shows toasts
 * or a blacklist alert, but only in the foreground activity. Login checks and toolbar setup are
 * shared with BaseFragment through protected helpers.
 */
package com.prirator.alwaysshow.ui.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.AppConfig;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.analytics.AnalyticsFacade;
import com.prirator.alwaysshow.event.BlankBanner;
import com.prirator.alwaysshow.event.BlankFrame;
import com.prirator.alwaysshow.event.Message2;
import com.prirator.alwaysshow.server.CheckModule;
import com.prirator.alwaysshow.server.MaintainModule;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.base.ServerMessageError;
import com.prirator.alwaysshow.server.model.GetServerURLByVersionViewModel;
import com.prirator.alwaysshow.server.type.EnumAppRegion;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.a.MaintenanceDialog;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;
import com.prirator.alwaysshow.ui.activity.mine.FeedBackActivity;
import com.prirator.alwaysshow.utils.DialogHelper;
import com.prirator.alwaysshow.utils.NetworkHelper;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.KeyboardUtils;
import com.prirator.base.util.StatusBarUtil;
import com.prirator.base.util.LocaleUtils;
import com.prirator.base.server.ErrorCode;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends com.prirator.base.app.BaseActivity implements Response.ErrorListener, KeyboardUtils.SoftKeyboardListener {
    /**
     * Holds the latest request started here, so onDestroy can cancel it; checkServerURL overwrites
     * any earlier one.
     */
    protected Request mRequest;

    /**
     * 显示Toast的ImageView
     */
    private ImageView mIvToast;
    /**
     * 显示Toast的TextView
     */
    private TextView mTvToast;
    /**
     * 自定义的Toast
     */
    public Toast mToast;

    /**
     * 加载提示框
     */
    private Dialog mLoadingDialog;

    /**
     * 服务器维护对话框
     */
    private MaintenanceDialog mMaintenanceDialog;

    /**
     * 更新对话框
     */
    private AlertDialog mAskUpdateDialog;


    /**
     * Created in initViews on the decor view with this activity as listener, so the two empty
     * keyboard callbacks below fire from it.
     */
    private KeyboardUtils mKeyboardHelper;

    /**
     * 该Activity的状态栏颜色，默认为白色
     */
    protected StatusBarColor mStatusBarColor = StatusBarColor.WHITE;

    /**
     * Request code openLogin uses when starting LoginActivity for a result.
     */
    public static final int REQ_REFRESH = 10001;
    private Unbinder mUnbinder;
    /**
     * Built lazily on the first blacklist message and reused after that, so its buttons keep the
     * click handler set at build time.
     */
    private AlertView mBlackAlertView;
    private AlertView mCheckLoginDialog;

    /**
     * Found only when the layout has a toolbar containing textView_toolbar_title; when present,
     * setToolbar writes the title here instead of into the toolbar.
     */
    protected TextView mTitleTextView;

    /**
     * subtext in toolbar
     */
    protected TextView mSubTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before any resources load, so strings resolve in simplified or
        // traditional Chinese from the config flag rather than from the system locale.
        super.attachBaseContext(LocaleUtils.wrap(newBase, AppConfig.SIMPLIFIED_CHINESE_ENABLED ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE));
    }

    @Override
    protected void onDestroy() {
        // Releases view bindings, stops the pending request so its listeners do not run on a dead
        // activity, and removes any toast still on screen.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mRequest != null) {
            mRequest.cancel();
        }
        if (mToast != null) {
            mToast.cancel();
        }
    }


    @Override
    protected void initViews() {
        LocaleUtils.wrap(BaseApplication.getAppContext(), AppConfig.SIMPLIFIED_CHINESE_ENABLED ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE);
        // Binding happens here rather than in onCreate, and the Unbinder is kept so onDestroy can
        // release it.
        mUnbinder = ButterKnife.bind(this);

        // Null when the layout has no toolbar; every toolbar use below checks for null first.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mTitleTextView = (TextView) mToolbar.findViewById(R.id.textView_toolbar_title);
        }

        mKeyboardHelper = new KeyboardUtils(getWindow().getDecorView());
        mKeyboardHelper.setSoftKeyboardListener(this);

        //状态栏颜色设置
        switch (mStatusBarColor) {
            // mStatusBarColor is read only here, so a subclass must set it before initViews runs;
            // a later change has no effect.
            case WHITE:
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
                StatusBarUtil.setLightMode(this);
                break;
            case TRANSLUCENT:
                StatusBarUtil.setTranslucent(this);
                break;
            case GRADIENT_BLUE:
                StatusBarUtil.setTranslucentForImageView(this, 0, null);
                //透明色版本不够，则将标题栏修改
                if (Build.VERSION.SDK_INT < 19) {
                    // On APIs below 19 the status bar cannot be see-through, so the placeholder
                    // view is collapsed to zero height. This requires the layout to hold
                    // view_status_bar with LinearLayout params.
                    View view_status_bar = findViewById(R.id.view_status_bar);
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) (view_status_bar.getLayoutParams());
                    layoutParam.height = 0;
                    view_status_bar.setLayoutParams(layoutParam);
                }
                break;
            case TRANSLUCENT_FOR_IMAGE_VIEW:
                StatusBarUtil.setTranslucentForImageView(this, 0, null);
                break;
            case TRANSLUCENT_FOR_IMAGE_VIEW_DEVIATE_TOOLBAR:
                // Passes the toolbar so the helper can offset it below the transparent status bar.
                StatusBarUtil.setTranslucentForImageView(this, 0, mToolbar);
                break;
            case TRANSLUCENT_FOR_IMAGE_VIEW_IN_FRAGMENT:
                StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
                break;
            case FLNET_GREY:
                StatusBarUtil.setColor(this, getResources().getColor(R.color.flnet_toolbar_background));
                break;
            default:
                break;
        }

    }

    @Override
    protected void clearReferences() {
        // Dismisses open dialogs so they do not outlive the window.
        super.clearReferences();

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mMaintenanceDialog != null) {
            mMaintenanceDialog.dismiss();
        }
        if (mMaintenanceDialog != null) {
            mMaintenanceDialog.dismiss();
        }
    }

    /**
     * 请求失败时回调
     *
     * @param error 失败信息
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Also serves as the error listener for the maintenance announcement, which is why the
        // loading dialog that request opened is hidden first.
        showLoading(false);
        ServerErrorHandler.showError(error);
    }

    @Override
    public String getPageName() {
        // The simple class name, for example "WelcomeActivity", which checkServerURL matches to
        // choose the welcome-only error hook.
        return this.getClass().getSimpleName();
    }

    /**
     * 重写父类方法，进行版本更新检测
     */
    @Override
    protected void onResumeFromBackground() {
        //请求服务器检测是否更新
        checkServerURL();
    }

    @Override
    protected void setToolbar(String title, boolean showBack) {
        // Delegates to the three-argument overload with a null subtitle.
        setToolbar(title, null, showBack);
    }

    /**
     * 改变服务器维护状态
     *
     * @param isMaintenance 是否服务器维护状态
     */
    @Override
    protected void setIsMaintenance(boolean isMaintenance) {
        // The dialog is created once and reused. Its dismiss listener routes dismissal back
        // through the dialog's own dismiss.
        if (isMaintenance) {
            if (mMaintenanceDialog == null) {
                mMaintenanceDialog = new MaintenanceDialog(this);
                mMaintenanceDialog.setDismissListener(new MaintenanceDialog.DismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mMaintenanceDialog.dismiss();
                    }
                });
            }
            // Shows the dialog, then the loading dialog, then fetches the reason from the
            // maintenance server. Success hides loading and fills in the reason; failure goes to
            // onErrorResponse, which also hides loading.
            mMaintenanceDialog.show();
            //加载服务器维护原因
            showLoading(true);
            AppManager.getMaintainServer().getModule(MaintainModule.class).Announce(new Response.Listener<String>() {
                @Override
                public void onResponse(String reason) {
                    showLoading(false);
                    mMaintenanceDialog.setReason(reason);

                }
            }, BaseActivity.this);
        } else {
            // Turning maintenance off only hides an existing dialog; if none was ever created,
            // nothing happens.
            if (mMaintenanceDialog != null) {
                mMaintenanceDialog.dismiss();
            }
        }
    }

    /**
     * 显示进度条
     *
     * @param isShow 是否显示
     */
    @Override
    public void showLoading(boolean isShow) {
        // 覆盖Base的实现
        if (isShow) {
            // The dialog is built once and then shown or hidden. Any visible toast is cancelled so
            // it does not sit over the loading view.
            if (mLoadingDialog == null) {
                mLoadingDialog = DialogHelper.showLoadingDialog(this, R.layout.view_whole_loading, R.style.Widget_Loading);
            }
            if (mToast != null) {
                mToast.cancel();
            }
            mLoadingDialog.show();
        } else {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * 显示失败信息显示
     *
     * @param msg 显示内容
     */
    public void showFailedToast(String msg) {
        showSingleToast(R.drawable.pop_up_windows_fail, msg);
    }

    /**
     * 显示成功信息显示
     *
     * @param msg 显示内容
     */
    public void showSuccessToast(String msg) {
        showSingleToast(R.drawable.pop_up_windows_succeed, msg);
    }

    /**
     * 显示仅有文字Toast
     *
     * @param msg 显示内容
     */
    @Override
    public void showToast(String msg) {
        // An icon of 0 tells showSingleToast to hide the image and show text only.
        showSingleToast(0, msg);
    }

    @Override
    protected void ResumeAnalysisPage() {
        // Page name comes from getPageName, so analytics records the concrete subclass name.
        AnalyticsFacade.onActivityResume(this, getPageName());
    }

    @Override
    protected void pauseAnalysisPage() {
        AnalyticsFacade.onActivityPause(this, getPageName());
    }


    @Override
    public void refresh() {
        // Clears any maintenance dialog before the base refresh reloads data.
        setIsMaintenance(false);
        super.refresh();
    }

    /**
     * 请求服务器检测是否更新
     */
    protected void checkServerURL() {
        // Region follows the same flag that picks the locale in attachBaseContext.
        EnumAppRegion region = AppConfig.SIMPLIFIED_CHINESE_ENABLED ? EnumAppRegion.CN : EnumAppRegion.TW;
        // The constant 317 is both the version argument sent here and the value compared with
        // getLastVersion below. The request is stored in mRequest so onDestroy can cancel it.
        mRequest = AppManager.getApiServer().getModule(CheckModule.class).GetServerURLByVersion(317, region, new Response.Listener<GetServerURLByVersionViewModel>() {
            @Override
            public void onResponse(GetServerURLByVersionViewModel response) {
                handleServerUrl(response);
            }

            private void handleServerUrl(GetServerURLByVersionViewModel response) {
                // The raw URL goes to the logged-in server. The maintenance URL is derived by
                // removing "/api" and then replacing every "app" with "maintain": "xapp/api"
                // becomes "xapp", then "xmaintain".
                AppManager.getLoggedInServer().setServerUrl(response.getServerURL());
                String mServerURL = response.getServerURL().replace("/api", "");
                String maintenUrl = mServerURL.replace("app", "maintain");
                AppManager.getMaintainServer().setServerUrl(maintenUrl);
                // A getLastVersion above 317 opens the optional update prompt. Equal or lower
                // counts as success and refreshes.
                if (317 < response.getLastVersion()) {
                    openUpdateMessage(false);
                } else {
                    onCheckServerURLSuccess();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A ServerMessageError with the NeedUpdate code forces an update, and any other
                // server message error is dropped silently. All other errors are shown, and on the
                // welcome page they also call onCheckServerURLErrorInWelcome.
                if (error instanceof ServerMessageError) {
                    ServerMessageError serverMessageError = (ServerMessageError) error;
                    if (serverMessageError.ErrorCode == ErrorCode.Coil_Common_NeedUpdate.getCode()) {
                        onCheckServerURLError();
                    }
                } else {
                    ServerErrorHandler.showError(error);
                    if (BaseActivity.this.getPageName().equals("WelcomeActivity")) {
                        onCheckServerURLErrorInWelcome();
                    }
                }
            }
        });
    }


    /**
     * Does nothing by default; subclasses override it to react when the server check fails on the
     * welcome screen.
     */
    protected void onCheckServerURLErrorInWelcome() {

    }

    /**
     * 提示更新版本信息
     *
     * @param isForce 是否强制更新
     */
    protected void openUpdateMessage(final boolean isForce) {
        // Dismisses any earlier prompt so repeated checks do not stack dialogs.
        if (mAskUpdateDialog != null) {
            mAskUpdateDialog.dismiss();
        }
        // A forced prompt always shows. A non-forced one is skipped when
        // isTodayOpenUpdateVersionAlert() returns true.
        if (isForce || !AppManager.getLocalDataManager().isTodayOpenUpdateVersionAlert()) {
            // The first callback declines the update and continues through
            // onCheckServerURLCancelUpdate. The second opens the store page in a browser.
            mAskUpdateDialog = DialogHelper.showUpdateDialog(this, isForce, new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            mAskUpdateDialog.dismiss();
                            onCheckServerURLCancelUpdate();
                        }
                    }, new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            mAskUpdateDialog.dismiss();
                            openBrowserWeb("http://appstore.huawei.com/app/YOUR_APP_ID");
                        }
                    }
            );
            // Not cancelable, so only its buttons close it and the back key cannot skip the
            // choice.
            mAskUpdateDialog.setCancelable(false);
            mAskUpdateDialog.show();
        }

    }

    /**
     * 打开网页
     *
     * @param url 网页地址
     */
    protected void openBrowserWeb(String url) {
        // Sends the URL to whichever activity handles ACTION_VIEW.
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 服务器检测更新成功操作（可重写）
     */
    protected void onCheckServerURLSuccess() {
        // Default after a good check: reload the page. Subclasses may override.
        refresh();
    }

    /**
     * 服务器检测更新失败后操作（可重写）
     */
    protected void onCheckServerURLError() {
        // Called when the server answers NeedUpdate, so the prompt is shown with isForce true.
        openUpdateMessage(true);
    }

    /**
     * 服务器检测更新失败，但用户选择取消更新后操作
     */
    protected void onCheckServerURLCancelUpdate() {
        // Declining the update continues as if the check had passed.
        refresh();
    }

    @Override
    protected boolean checkIsMainActivity() {
        // Base screens report that they are not the main activity; MainActivity is expected to
        // override this.
        return false;
    }

    /**
     * Subclasses supply the layout, bundle parsing and toolbar setup that the library base class
     * calls.
     */
    @Override
    @LayoutRes
    protected abstract int getContentLayout();

    @Override
    protected abstract void loadBundle();

    @Override
    protected abstract void onCreateToolBar();

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Hides the keyboard only when the input method is active and a view has focus, since
        // hiding needs that view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive() && getCurrentFocus() != null) {// 如果开启
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); // 不强制隐藏键盘
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // Uses the focused view's token, then toggles the keyboard's visibility with
        // HIDE_NOT_ALWAYS as the hide flag.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0); // 显示
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 切换键盘显示状态
    }

    /**
     * 键盘打开监听
     *
     * @param keyboardHeight 键盘打开高度
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {

    }

    /**
     * 键盘关闭监听
     */
    @Override
    public void onSoftKeyboardClosed() {

    }

    /**
     * Empty overrides of library hooks; subclasses fill in the ones they need.
     */
    @Override
    protected void redrawWidget() {

    }

    @Override
    protected void onFirstRefreshInit() {

    }

    @Override
    protected void onBack() {

    }

    /**
     * Any BlankBanner posted on the bus puts this activity into maintenance mode on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlankBanner msg) {
        setIsMaintenance(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message2 msg) {
        // Every live BaseActivity may receive the event, so only the foreground one reacts; this
        // keeps one message from showing several times.
        if (this == ASApplication.getInstance().getCurrentActivity()) {
            if (msg.type == Message2.MessageType2.Error) {
                showFailedToast(msg.text);
            } else if (msg.type == Message2.MessageType2.Success) {
                showSuccessToast(msg.text);
            } else if (msg.type == Message2.MessageType2.Black) {
                if (mBlackAlertView == null) {
                    mBlackAlertView = new AlertView.Builder().setContext(this)
                            .setStyle(AlertView.Style.Alert)
                            .setDestructive(new String[]{getString(R.string.change_pwd_make_sure)})
                            .setCancelText(getString(R.string.contact_customer_service))
                            .setMessage(getString(R.string.black_list_message))
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Position -1 is the cancel entry, which this builder labels
                                    // contact customer service. It opens feedback and then logs
                                    // out. The destructive confirm button logs out and leaves the
                                    // screen.
                                    if (position == -1) {
                                        openActivity(FeedBackActivity.class);
                                        AppManager.logout();
                                    } else {
                                        AppManager.logout();
                                        // On the login screen, going back is enough. Anywhere else
                                        // the user is sent to MainActivity.
                                        if (BaseActivity.this.getClass() == LoginActivity.class) {
                                            onBackPressed();
                                        } else {
                                            goToMainActivity();
                                        }
                                    }
                                }
                            })
                            .build();
                }
                mBlackAlertView.show();
            } else {
                showToast(msg.text);
            }
        }
    }

    /**
     * With a custom title view, the toolbar's own title is blanked so the text does not appear
     * twice. The back icon and handler are added only when showBack is true.
     */
    protected void setToolbar(String title, String subTitle, boolean showBack) {
        if (mToolbar != null) {
            if (mTitleTextView != null) {
                mTitleTextView.setText(title);
                mToolbar.setTitle("");
            } else {
                mToolbar.setTitle(title);
            }
            if (showBack) {
                mToolbar.setNavigationIcon(R.drawable.home_button_recommend_back);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    protected void sendRefreshResult() {
        // Posts BlankFrame so listening screens refresh, then returns RESULT_OK to the caller and
        // closes.
        EventBus.getInstance().post(new BlankFrame());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 检查登录状态， 无网络判断
     * @return 是否登录
     */
    protected boolean checkLoginNoNet() {
        // Checks only the local login state with no network test. When logged out it opens login
        // and returns false.
        if (AppManager.getLoggedInServer() != null && AppManager.getLoggedInServer().isLoggedIn()) {
            return true;
        }
        openLogin();
        return false;
    }

    /**
     * 检查登录状态，并做无网络判断
     *
     * @param isShowDialog 是否显示提示框
     * @return 是否登录
     */
    protected boolean checkLogin(boolean isShowDialog) {

        // Network is checked first. Offline gives a failure toast and false even for a logged-in
        // user; online and logged out opens login only when isShowDialog is true.
        if (NetworkHelper.isNetworkAvailable()) {
            if (AppManager.getLoggedInServer() != null && AppManager.getLoggedInServer().isLoggedIn()) {
                return true;
            }
            if (isShowDialog) {
                openLogin();
            }
            return false;
        }
        showFailedToast(getString(R.string.error_message_net_work_error));
        return false;
    }

    /**
     * 检查关注是否是自己
     *
     * @param followID 关注对象ID
     * @return 是自己则返回 true，不是则false
     */
    protected boolean checkAttentionIsMe(int followID) {

        // Returns true, with a failure toast, when followID is the current user, so callers can
        // stop before following themselves.
        if (AppManager.getDownloadManager().isCurrentUser(followID)) {
            showFailedToast(getString(R.string.can_not_attention_self));
            return true;
        }
        return false;
    }

    protected void openLogin() {
        // Started for a result with REQ_REFRESH so the caller can react when login finishes.
        startActivityForResult(new Intent(this, LoginActivity.class), REQ_REFRESH);
    }

    protected void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * 显示提示Toast
     *
     * @param iconRes 显示图标
     * @param msg     显示内容
     */
    public void showSingleToast(@DrawableRes int iconRes, String msg) {
        // One Toast per activity is built lazily with the application context, and its icon and
        // text views are cached for later calls.
        if (mToast == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_toast, null, false);
            mToast = new Toast(getApplicationContext());
            mToast.setView(view);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mIvToast = (ImageView) mToast.getView().findViewById(R.id.imageView_icon);
            mTvToast = (TextView) mToast.getView().findViewById(R.id.textView_msg);
        }
        // iconRes 0 hides the image; any other value shows that drawable.
        if (iconRes == 0) {
            mIvToast.setVisibility(View.GONE);
        } else {
            mIvToast.setVisibility(View.VISIBLE);
            mIvToast.setImageResource(iconRes);
        }
        mTvToast.setText(msg);
        mToast.show();
    }

    /**
     * 状态栏样式
     */
    public enum StatusBarColor {
        /**
         * 全白色
         */
        WHITE,

        /**
         * 灰底
         */
        FLNET_GREY,

        /**
         * 状态栏纯蓝色
         */
        GRADIENT_BLUE,

        /**
         * 纯透明
         */
        TRANSLUCENT,

        /**
         * 全白状态栏 + 透明ToolBar（用于 ImageView在AppBarLayout之外，且在屏幕顶部时调用）
         */
        TRANSLUCENT_FOR_IMAGE_VIEW,

        /**
         * 全白状态栏 + bar与BaseActivity.this.getToolbar重叠（用于 ImageView在AppBarLayout，且整个ImageView显示时调用）
         */
        TRANSLUCENT_FOR_IMAGE_VIEW_DEVIATE_TOOLBAR,

        /**
         * 全白状态栏 + 透明ToolBar（用于嵌套在Fragment中的 ImageView在AppBarLayout之外，且在屏幕顶部时调用）
         */
        TRANSLUCENT_FOR_IMAGE_VIEW_IN_FRAGMENT
    }

}
