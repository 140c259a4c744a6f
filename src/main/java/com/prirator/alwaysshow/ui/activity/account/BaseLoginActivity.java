/*
 * Base login screen. It shows a button for each social platform SocialManager supports, plus one
 * that opens FlLoginActivity, and carries each choice to a finished login before calling the
 * subclass's onLoginComplete. A social login comes back through the LoginCallback methods, and
 * onSuccess exchanges its credentials with the server, registering the account first when the
 * server reports it unknown. Every successful path then fetches the user profile: a profile
 * without a phone number goes to BindPhoneActivity, and otherwise the temporary login token is
 * promoted. onActivityResult handles its own two request codes and forwards every other result to
 * the social SDKs.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import android.text.TextUtils;

import com.android.volley.Response;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.notification.JPushHelper;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.base.ServerErrorHandler;
import com.prirator.alwaysshow.server.base.ServerMessageError;
import com.prirator.alwaysshow.server.model.LoginModel;
import com.prirator.alwaysshow.server.type.EnumExternalLoginProvider;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.service.SocialManager;
import com.prirator.alwaysshow.social.google.GoogleLoginHelper;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.server.ErrorCode;
import com.prirator.base.social.ExternalLoginData;
import com.prirator.base.social.SocialPlatform;
import com.prirator.base.social.SocialShareService;

public abstract class BaseLoginActivity extends BaseActivity implements SocialShareService.LoginCallback {

    /**
     * The two request codes differ, so onActivityResult can tell its own screens apart; any other
     * code is treated as a social SDK result.
     */
    private static int flLoginRequestCode = 20001;
    private static int bindPhoneRequestCode = 20002;

    @BindView(R.id.imageView_qq)
    ImageView imageViewQq;
    @BindView(R.id.imageView_weibo)
    ImageView imageViewWeibo;
    @BindView(R.id.imageView_wechat)
    ImageView imageViewWechat;
    @BindView(R.id.imageView_fl)
    ImageView imageViewFL;
    @BindView(R.id.imageView_facebook)
    ImageView imageViewFacebook;
    @BindView(R.id.imageView_google)
    ImageView imageViewGoogle;
    @BindView(R.id.imageView_twitter)
    ImageView imageViewTwitter;

    private GoogleLoginHelper googleLoginHelper;
    /**
     * Credentials from the last successful social login, kept for registerExternalAccount in case
     * the server does not know the account.
     */
    private ExternalLoginData externalLoginData;

    @Override
    public void onDestroy() {
        // If the screen goes away while AppManager still reports no completed login, logout is
        // called.
        if (!AppManager.isLoggedIn()) {
            AppManager.logout();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        mStatusBarColor = StatusBarColor.TRANSLUCENT_FOR_IMAGE_VIEW;
        super.initViews();
        // The FlLoginActivity entry is always shown; the other buttons depend on platform support.
        imageViewFL.setVisibility(View.VISIBLE);
        imageViewWechat.setVisibility(SocialManager.getInstance().isSupported(this, SocialPlatform.Wechat) ? View.VISIBLE : View.GONE);
        imageViewQq.setVisibility(SocialManager.getInstance().isSupported(this, SocialPlatform.QQ) ? View.VISIBLE : View.GONE);
        imageViewWeibo.setVisibility(SocialManager.getInstance().isSupported(this, SocialPlatform.SinaWeiBo) ? View.VISIBLE : View.GONE);
        imageViewFacebook.setVisibility(SocialManager.getInstance().isSupported(this, SocialPlatform.Facebook) ? View.VISIBLE : View.GONE);
        // Google sign-in has its helper only outside simplified Chinese (see loginWithGoogle).
        imageViewGoogle.setVisibility(SocialManager.getInstance().isSupported(this, SocialPlatform.Google) && !AppManager.isSimplifiedChinese() ? View.VISIBLE : View.GONE);
        imageViewTwitter.setVisibility(SocialManager.getInstance().isSupported(this, SocialPlatform.Twitter) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.imageView_fl, R.id.imageView_qq, R.id.imageView_wechat, R.id.imageView_weibo, R.id.imageView_facebook, R.id.imageView_google, R.id.imageView_twitter})
    public void onViewClicked(View view) {
        // Each social button shows the loading state first; it is cleared by onError, onCancel or
        // the server calls that follow onSuccess.
        switch (view.getId()) {
            case R.id.imageView_fl:
                // A RESULT_OK from FlLoginActivity leads to fetchUserInfo in onActivityResult.
                startActivityForResult(new Intent(this, FlLoginActivity.class), flLoginRequestCode);
                break;
            case R.id.imageView_qq:
                showLoading(true);
                SocialManager.getInstance().loginWith(this, SocialPlatform.QQ, this);
                break;
            case R.id.imageView_weibo:
                showLoading(true);
                SocialManager.getInstance().loginWith(this, SocialPlatform.SinaWeiBo, this);
                break;
            case R.id.imageView_wechat:
                showLoading(true);
                SocialManager.getInstance().loginWith(this, SocialPlatform.Wechat, this);
                break;
            case R.id.imageView_facebook:
                showLoading(true);
                SocialManager.getInstance().loginWith(this, SocialPlatform.Facebook, this);
                break;
            case R.id.imageView_google:
                showLoading(true);
                loginWithGoogle();
                break;
            case R.id.imageView_twitter:
                showLoading(true);
                SocialManager.getInstance().loginWith(this, SocialPlatform.Twitter, this);
                break;
            default:
                break;
        }
    }

    /**
     * The helper is created lazily on first use, under the same condition that makes the Google
     * button visible.
     */
    private void loginWithGoogle() {
        if (googleLoginHelper == null) {
            if (SocialManager.getInstance().isSupported(this, SocialPlatform.Google) && !AppManager.isSimplifiedChinese()) {
                googleLoginHelper = new GoogleLoginHelper();
                googleLoginHelper.init(this);
            }
        }
        googleLoginHelper.login(this, SocialPlatform.Google, EnumExternalLoginProvider.Google.value(), this);
    }

    @Override
    public void onSuccess(ExternalLoginData data) {
        // Called by the social SDK with the platform credentials. The push registration id is sent
        // along with them in the login request.
        externalLoginData = data;
        showLoading(true);
        String token = JPushHelper.getRegistrationId(getApplicationContext());
        // A successful server login goes on to fetchUserInfo; the LoginModel itself is not read.
        mRequest = AppManager.getLoggedInServer().getModule(AccountModule.class).ExternalLoginAction(data.loginAction, data.userId, data.token, data.userName, token, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onLoginModel((LoginModel) response);
            }

            public void onLoginModel(LoginModel response) {
                fetchUserInfo();
            }
        }, error -> {
            showLoading(false);
            if (error instanceof ServerMessageError && ((ServerMessageError) error).ErrorCode == ErrorCode.Account_ExternalLogin_NotRegister.getCode()) {
                // external account is not registered yet
                registerExternalAccount();
            } else {
                ServerErrorHandler.showError(error);
            }
        });
    }

    /**
     * Registers using the stored credentials and, on success, continues like a login with
     * fetchUserInfo.
     */
    private void registerExternalAccount() {
        showLoading(true);
        String registrationId = JPushHelper.getRegistrationId(getApplicationContext());
        mRequest = AppManager.getLoggedInServer().getModule(AccountModule.class).ExternalRegister(
                externalLoginData.loginAction,
                externalLoginData.token,
                externalLoginData.userName,
                externalLoginData.gender,
                null,
                registrationId,
                model -> {
                    fetchUserInfo();
                }, this);
    }

    @Override
    public void onError(String msg) {
        showLoading(false);
        showToast(msg);
    }

    @Override
    public void onCancel() {
        showLoading(false);
    }

    /**
     * The last step of every login path. An empty Phone, whether null or "", requires phone
     * binding; otherwise the temporary token is promoted and the subclass is told the login is
     * complete.
     */
    protected void fetchUserInfo() {
        showLoading(true);
        mRequest = AppManager.getLoggedInServer().getModule(AccountModule.class).UserInfo(model -> {
            showLoading(false);
            if (TextUtils.isEmpty(model.Phone)) {
                startBindPhone();
            } else {
                AppManager.promoteTempLoginToken();
                onLoginComplete();
            }
        }, this);
    }

    private void startBindPhone() {
        startActivityForResult(new Intent(this, BindPhoneActivity.class), bindPhoneRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // FlLoginActivity succeeded, so the same profile check runs as for social logins.
        if (requestCode == flLoginRequestCode) {
            if (resultCode == RESULT_OK) {
                fetchUserInfo();
            }
        } else if (requestCode == bindPhoneRequestCode) {
            // Finished phone binding promotes the token; any other result, including a back press,
            // logs out.
            if (resultCode == RESULT_OK) {
                AppManager.promoteTempLoginToken();
                onLoginComplete();
            } else {
                AppManager.logout();
            }
        } else {
            // Results from social SDK screens. Loading is shown again until the LoginCallback
            // methods report back.
            super.onActivityResult(requestCode, resultCode, data);
            showLoading(true);
            if (googleLoginHelper != null) {
                googleLoginHelper.onActivityResult(requestCode, resultCode, data);
            }
            SocialManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called once the login has a phone number and its token has been promoted; the subclass
     * decides where to go next.
     */
    protected abstract void onLoginComplete();

}
