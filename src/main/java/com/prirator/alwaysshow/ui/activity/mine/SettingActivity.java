/*
 * Runs the settings screen, with toggles for downloading over mobile data and for receiving push
 * messages, plus rows for clearing the cache, changing the password, binding a phone, about, and
 * logout. initViews attaches the toggle listeners and loads the local system config. refresh shows
 * or hides the account rows by login state and fills the push toggle from the setting detail
 * cached in the download manager, fetching it from the server when it is absent. A mobile-data
 * toggle change is saved to the local config, and a push toggle change goes to a server
 * push-switch request. Logout sends a server request whose success clears the login and calls
 * refresh to hide the account rows.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.BlankFrame;
import com.prirator.alwaysshow.localdb.entity.SystemConfigEntity;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.notification.JPushHelper;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.UserModule;
import com.prirator.alwaysshow.server.model.GetSettingDetailModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.account.BindPhoneDataActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.utils.CacheUtils;
import com.prirator.alwaysshow.utils.ViewHelper;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.response.IHttpActionResult;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_received_message_notify)
    RelativeLayout mRlReceiveMessage;
    @BindView(R.id.toggle_btn_use_3g)
    ToggleButton mToggleBtnUseData;
    @BindView(R.id.rl_download_by_data_traffic)
    RelativeLayout mRlDownloadByDataTraffic;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.rl_modify_password)
    RelativeLayout mRlModifyPassword;
    @BindView(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mRlBindPhone;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.toggle_received_message_notify)
    ToggleButton mToggleReceivedMessageNotify;
    @BindView(R.id.textView_phone_number)
    TextView mTextViewPhoneNumber;

    /**
     * Built lazily on the first exit tap and kept for later taps, so its item listener is created
     * once per activity instance.
     */
    AlertView alertView;
    /**
     * Read in initViews; the mobile-data listener compares against this same object, changes it
     * and saves it back.
     */
    private SystemConfigEntity systemConfig;
    /**
     * Server-side push setting, null until refresh finds it cached or fetched; while it is null,
     * setPushEnabled cannot skip and sends its request.
     */
    private GetSettingDetailModel settingDetail;

    @Override
    protected void loadBundle() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getResources().getString(R.string.setting_center), true);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // 是否使用3G流量
        mToggleBtnUseData.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isUse3GDownload) {
                // Returning on equal values makes the programmatic setChecked in initViews
                // harmless, since that call fires this listener right after systemConfig is
                // loaded.
                if(isUse3GDownload == systemConfig.isUse3GDownload) {
                    return;
                }
                systemConfig.isUse3GDownload = isUse3GDownload;
                // The whole config object is saved, not only the changed flag.
                AppManager.getLocalDataManager().saveSystemConfig(systemConfig);
            }
        });

        // 接收信息通知
        mToggleReceivedMessageNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setPushEnabled(isChecked);
            }
        });

        // 是否使用3G流量
        systemConfig = AppManager.getSettings().getSystemConfig2();
        mToggleBtnUseData.setChecked(systemConfig.isUse3GDownload);

        // 已登录?
        boolean isLoggedIn = checkLogin(false);
        // initViews sets only these first visibilities; refresh recomputes them and the other
        // account rows each time it runs.
        mBtnExit.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);

        // 接收信息通知
        mRlReceiveMessage.setVisibility(!isLoggedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refresh() {
        super.refresh();

        // 已登录?
        if(checkLogin(false)) {
            // 有设置信息,直接显示
            if(AppManager.getDownloadManager().getSettingDetail() != null) {
                settingDetail = AppManager.getDownloadManager().getSettingDetail();
                // 接收信息通知(防止触发onCheckedChanged, 这里需要判断状态是否真正发生改变)
                boolean needUpdateToggleState = mToggleReceivedMessageNotify.isChecked()
                        != settingDetail.isIsNewsEnabled();
                if(needUpdateToggleState) {
                    // settingDetail is already assigned here, so if this fires onCheckedChanged,
                    // setPushEnabled finds the same value and sends nothing.
                    mToggleReceivedMessageNotify.setChecked(settingDetail.isIsNewsEnabled());
                }
            }else {
                // The success handler below turns the loading indicator off again.
                showLoading(true);
                mRequest = AppManager.
                        getLoggedInServer()
                        .getModule(UserModule.class)
                        .SwitchDetail(new Response.Listener() {
                            @Override
                            public void onResponse(Object o) {
                                handleSettingDetail((GetSettingDetailModel)o);
                            }

                            public void handleSettingDetail(GetSettingDetailModel model) {
                                showLoading(false);
                                // 取到数据后,缓存在内存里,避免重复请求
                                AppManager.getDownloadManager().setSettingDetail(model);
                                settingDetail = model;

                                // 接收信息通知(防止触发onCheckedChanged, 这里需要判断状态是否真正发生改变)
                                boolean needUpdateToggleState = mToggleReceivedMessageNotify.isChecked()
                                        != settingDetail.isIsNewsEnabled();
                                if(needUpdateToggleState) {
                                    mToggleReceivedMessageNotify.setChecked(settingDetail.isIsNewsEnabled());
                                }
                            }
                        },this);
            }
        }

        // 已登录?
        boolean isLoggedIn = checkLogin(false);
        mBtnExit.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        mRlModifyPassword.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE); //修改密码
        mRlReceiveMessage.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE); //接收消息
        mRlBindPhone.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);  //绑定手机

        if(isLoggedIn) {
            // This overrides the visibility set for the row above. For an external-login account
            // (no password of its own), the modify-password row stays hidden even when logged in.
            boolean hasPassword = AppManager.getDownloadManager().hasExternalLogin();
            // With hasExternalLogin true the row is GONE; with false it is VISIBLE.
            mRlModifyPassword.setVisibility(hasPassword ? View.GONE : View.VISIBLE);
            UserInfoViewModel userinfo = AppManager.getDownloadManager().getUserInfo();
            // 电话号码
            if (StringUtils2.isEmpty(userinfo.Phone)) {
                mTextViewPhoneNumber.setText(R.string.no_mobile_phone);
            } else {
                // A non-empty number is passed through ViewHelper.maskMiddleDigits before display;
                // an empty one shows the no_mobile_phone text instead.
                mTextViewPhoneNumber.setText(ViewHelper.maskMiddleDigits(userinfo.Phone));
            }
        }
    }

    /**
     * The ids listed here must match the cases below; the binding class attaches a debounced click
     * listener to each of these five views.
     */
    @OnClick({R.id.rl_modify_password, R.id.rl_bind_phone, R.id.rl_clear_cache, R.id.rl_about_us, R.id.btn_exit})
    public void onClick(View View) {
        // One handler serves every bound view; an id not listed falls to default and does nothing.
        switch (View.getId()) {
            case R.id.rl_modify_password: // 修改密码
                openActivity(ModifyPasswordActivity.class);
                break;
            case R.id.rl_clear_cache: // 清除缓存
                clearCache();
                break;
            case R.id.rl_about_us: // 关于本公司
                openActivity(AboutASActivity.class);
                break;
            case R.id.rl_bind_phone: // 绑定手机
                openBindPhoneActivity();
                break;
            case R.id.btn_exit: // 退出登录
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定手机
     */
    private void openBindPhoneActivity() {
        openActivity(BindPhoneDataActivity.class);

    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Starts empty so the toast still shows if measuring throws; the size is read before
        // clearing so the message reports the amount that was removed.
        String cacheSize = "";
        try {
            cacheSize = CacheUtils.getCacheSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing runs even when measuring the size failed.
        CacheUtils.clearCache();
        showToast(getString(R.string.setting_clear_cache, cacheSize));
    }

    /**
     *代码实现弹出退出确认框
     */
    private void showLogoutDialog() {
        // Only the first tap builds the dialog; later taps show the same instance.
        if (alertView == null) {
            alertView = new AlertView.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.setting_confirm_to_logout))
                    .setStyle(AlertView.Style.Alert)
                    .setCancelText(getString(R.string.btn_cancel))
                    .setOthers(new String[]{getString(R.string.btn_logout)})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 starts the logout request. Any other position calls
                            // alertView.dismiss().
                            if (position == 0) {
                                logout();
                            } else {
                                alertView.dismiss();
                            }
                        }
                    }).build();
        }

        alertView.show();
    }

    /**
     * 设置推送
     */
    private void setPushEnabled(final boolean enabled) {

        // 如果当前的状态和要设置的状态相同,则不需要处理了
        if (settingDetail != null && settingDetail.isIsNewsEnabled() == enabled) {
            return;
        }
        // settingDetail changes only inside the success handler, so it keeps its old value until
        // the server answers.
        mRequest = AppManager.
                getLoggedInServer()
                .getModule(UserModule.class)
                .SwitchPush(enabled,new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        handleResult((IHttpActionResult) o);
                    }

                    public void handleResult(IHttpActionResult result) {
                        if (settingDetail != null) settingDetail.setIsNewsEnabled(enabled);
                    }
                },this);
    }

    /**
     *注册deviceToken
     */
    private void registerDeviceToken(final boolean enable) {
        UserInfoViewModel userModel = AppManager.getDownloadManager().getUserInfo();
        String deviceToken = JPushHelper.getRegistrationId(getApplicationContext());
        if(enable) {
            mRequest = AppManager.
                    getLoggedInServer()
                    .getModule(AccountModule.class)
                    .RegisterDeviceToken(deviceToken, new Response.Listener() {
                                @Override
                                public void onResponse(Object o) {
                                    handleResult((IHttpActionResult)o);
                                }

                                public void handleResult(IHttpActionResult result) {
                                    showSuccessToast(getString(R.string.setting_notification_open));
                                }
                            },this);
        }else {
            mRequest = AppManager.
                    getLoggedInServer()
                    .getModule(AccountModule.class)
                    .RegisterDeviceToken("", new Response.Listener() {
                        @Override
                        public void onResponse(Object o) {
                            handleResult((IHttpActionResult)o);
                        }

                        public void handleResult(IHttpActionResult result) {
                            showSuccessToast(getString(R.string.setting_notification_close));
                        }
                    },this);
        }
    }

    /**
     * 登出
     */
    private void logout() {
        // The success handler below turns the loading indicator off.
        showLoading(true);
        // The push registration id is sent along with the logout request.
        String deviceToken = JPushHelper.getRegistrationId(this);
        mRequest = AppManager.
                    getLoggedInServer()
                    .getModule(AccountModule.class)
                    .Logout(deviceToken, new Response.Listener() {
                        @Override
                        public void onResponse(Object o) {
                            handleResult((IHttpActionResult) o);
                        }

                        public void handleResult(IHttpActionResult result) {
                            showLoading(false);
                            // The local login is cleared before refresh, so refresh sees
                            // checkLogin(false) as false and hides the exit button and account
                            // rows.
                            AppManager.logout();
                            EventBus.getInstance().post(new BlankFrame());
                            refresh();
                        }
                    },this);
    }
}
