/*
 * Password login screen for the external account service. One shared TextWatcher keeps the login
 * button enabled only while both fields pass a local phone and password check. Pressing login
 * validates again through AccountValidator, shows loading, and calls FlnetModule.Login with the
 * push registration id. On success it loads user info through AccountModule, then hides loading
 * and calls sendRefreshResult. The activity itself is the error listener for both requests. Every
 * other link opens a URL from string resources in WebActivity.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.notification.JPushHelper;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.FlnetModule;
import com.prirator.alwaysshow.server.model.FlnetLoginModel;
import com.prirator.alwaysshow.service.AccountValidator;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.WebActivity;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.util.ValidateUtils;

public class FlLoginActivity extends BaseActivity{
    @BindView(R.id.editText_phone_number)
    EditText editTextPhoneNumber;
    @BindView(R.id.editText_password)
    EditText editTextPassword;
    @BindView(R.id.textView_forgot_password)
    TextView textViewForgotPassword;
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.textView_register_right_now)
    TextView textViewRegisterRightNow;
    @BindView(R.id.textView_customer_service)
    TextView textViewCustomerService;
    @BindView(R.id.textView_service_agreement)
    TextView textViewServiceAgreement;
    @BindView(R.id.textView_privacy_policy)
    TextView textViewPrivacyPolicy;

    /**
     * Shared by both input fields; after every edit in either field it recomputes whether login
     * may be pressed.
     */
    private TextWatcher phoneAndPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            buttonLogin.setEnabled(isLoginInputValid());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.flnet_login_title), true);
        mToolbar.setNavigationIcon(R.drawable.login_button_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlLoginActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initViews() {
        mStatusBarColor = StatusBarColor.FLNET_GREY;
        super.initViews();
        editTextPhoneNumber.addTextChangedListener(phoneAndPasswordWatcher);
        editTextPassword.addTextChangedListener(phoneAndPasswordWatcher);
        // The button starts disabled and is first re-evaluated on the first edit in either field.
        buttonLogin.setEnabled(false);
    }

    @Override
    protected void loadBundle() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fl_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Butter Knife binds against the activity's window, so the layout's views must already be
        // present when this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.textView_forgot_password, R.id.button_login, R.id.textView_register_right_now, R.id.textView_customer_service, R.id.textView_service_agreement, R.id.textView_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_forgot_password://忘记密码
                openWebPage("", getString(R.string.flnet_forgot_password_url));
                break;
            case R.id.button_login://登录
                login();
                break;
            case R.id.textView_register_right_now://立即注册
                openWebPage("", getString(R.string.flnet_register_url));
                break;
            case R.id.textView_customer_service://智能客服
                openWebPage("", getString(R.string.flnet_customer_service_url));
                break;
            case R.id.textView_service_agreement://服务协议
                openWebPage("", getString(R.string.flnet_service_agreement_url));
                break;
            case R.id.textView_privacy_policy://隐私政策
                openWebPage("", getString(R.string.flnet_privacy_policy_url));
                break;
        }
    }

    private void login() {
        // Only the phone number is trimmed. Spaces in the password are kept and are part of what
        // is validated and sent.
        String Phone = editTextPhoneNumber.getText().toString().trim();
        String Password = editTextPassword.getText().toString();
        if (!AccountValidator.validatePhone(this, AccountValidator.AccountScene.Login, Phone)) return;
        if (!AccountValidator.validateFlPassword(this, AccountValidator.AccountScene.Login, Password)) return;
        // Loading is hidden in loadUserInfo's success callback, after both requests have
        // succeeded.
        showLoading(true);
        AppManager.getLoggedInServer()
                .getModule(FlnetModule.class)
                .Login(Phone, Password, JPushHelper.getRegistrationId(this),
                        new Response.Listener<FlnetLoginModel>() {
                            @Override
                            public void onResponse(FlnetLoginModel response) {
                                handleLoginSuccess(response);
                            }

                            public void handleLoginSuccess(FlnetLoginModel response) {
                                loadUserInfo();
                            }
                        }, this);
    }

    /**
     * Runs on every text change, so it only performs local checks: a non-empty phone that passes
     * ValidateUtils.isPhone, and a non-empty password within the integer resource length bounds.
     */
    private boolean isLoginInputValid() {
        String phone = editTextPhoneNumber.getText().toString().trim();
        String password = editTextPassword.getText().toString();
        if (phone.isEmpty()) return false;
        if (!(ValidateUtils.isPhone(phone))) return false;

        // The password length limits come from integer resources, so they can change without
        // editing this method.
        int minLength = getResources().getInteger(R.integer.fl_password_min_length);
        int maxLength = getResources().getInteger(R.integer.fl_password_max_length);

        if (password.isEmpty()) return false;
        if (!(ValidateUtils.isPassword(password, minLength, maxLength))) return false;

        return true;
    }

    /**
     * Packs the title, URL and sonicEnabled=true into WebParams under the "bundleKey" extra for
     * WebActivity.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(this, WebActivity.class);
        WebActivity.WebParams bundle = new WebActivity.WebParams();
        bundle.title = title;
        bundle.url = url;
        bundle.sonicEnabled = true;
        intent.putExtra("bundleKey", bundle);
        startActivity(intent);
    }

    private void loadUserInfo() {
        // User info is requested only after a successful login. Its success hides loading and
        // calls sendRefreshResult, and its errors go to the activity as well.
        mRequest = AppManager.getLoggedInServer().getModule(AccountModule.class).UserInfo(userInfo -> {
            showLoading(false);
            sendRefreshResult();
        }, this);
    }
}
