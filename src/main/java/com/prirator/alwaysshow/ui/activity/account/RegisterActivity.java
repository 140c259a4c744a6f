/*
 * Registration screen: validates the typed username, password and email, sends a register request,
 * and on success logs in with the same credentials and then fetches user info. The eye icon
 * toggles whether the password is masked. Both taps arrive through onViewClicked. A loading
 * indicator is shown before the register request and hidden in onLoginComplete. The toolbar menu
 * switches to the login screen and closes this one.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.notification.JPushHelper;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.model.GetUserPictureViewModel;
import com.prirator.alwaysshow.server.model.LoginModel;
import com.prirator.alwaysshow.server.type.EnumGenderType;
import com.prirator.alwaysshow.service.AccountValidator;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ViewHelper;

public class RegisterActivity extends BaseLoginActivity {

    @BindView(R.id.imageView_eye)
    ImageView imageViewEye;
    @BindView(R.id.login_account)
    EditText loginAccount;
    @BindView(R.id.login_button_sendlogin)
    Button loginButtonSendlogin;
    @BindView(R.id.login_mail)
    EditText loginMail;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.textView_message)
    TextView textViewMessage;

    /**
     * Tracks the state chosen by the last eye tap; it starts false, so the first tap switches the
     * field to plain text.
     */
    private boolean passwordVisible = false;

    @Override
    protected void loadBundle() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar("", true);
        mToolbar.setNavigationIcon(R.drawable.login_button_back);
        mToolbar.inflateMenu(R.menu.menu_login);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opening the login screen and finishing this one swaps the screens instead of
                // stacking them; returning false leaves the event marked as not consumed.
                if (item.getItemId() == R.id.action_login) {
                    openActivity(LoginActivity.class);
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        ViewHelper.linkAgreementText(this, textViewMessage);
    }

    @OnClick({R.id.login_button_sendlogin,R.id.imageView_eye})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // The send button starts registration, and the eye icon toggles password visibility
        // through loginWithGoogle.
        switch (view.getId()) {
            case R.id.login_button_sendlogin:
                registerExternalAccount();
                break;
            case R.id.imageView_eye:
                loginWithGoogle();
                break;
        }
    }

    private void loginWithGoogle() {
        passwordVisible = !passwordVisible;
        // TYPE_CLASS_TEXT alone shows the characters; adding TYPE_TEXT_VARIATION_PASSWORD masks
        // them again.
        if (passwordVisible) {
            imageViewEye.setImageResource(R.drawable.login_button_display_password);
            loginPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            imageViewEye.setImageResource(R.drawable.login_button_hidden_password);
            loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void registerExternalAccount() {
        String username = loginAccount.getText().toString().trim();
        String password = loginPassword.getText().toString().trim();
        String email = loginMail.getText().toString().trim();
        // Checks run in order and each returns early, so a rejected username skips the password
        // and email checks and no request is sent.
        if (!AccountValidator.validateAccount(this, AccountValidator.AccountScene.Register, username)) return;
        if (!AccountValidator.validatePassword(this, AccountValidator.AccountScene.Register, password)) return;
        if (!AccountValidator.validateEmail(this, AccountValidator.AccountScene.Register, email)) return;

        // Shown before the request so the user sees progress; it is hidden only in
        // onLoginComplete.
        showLoading(true);
        // The password is sent for both password arguments, the gender is Unknown, and two
        // arguments are null. The request is kept in mRequest, and errors go to this activity as
        // the error listener. Success does not finish the screen; it only starts the follow-up
        // login.
        mRequest = AppManager.getLoggedInServer().getModule(AccountModule.class).Register(username, email, password, password, EnumGenderType.Unknown, null, null, new Response.Listener<GetUserPictureViewModel>() {
            @Override
            public void onResponse(GetUserPictureViewModel response) {
                startBindPhone();
            }
        }, this);
    }

    // Logs in with the freshly registered credentials
    private void startBindPhone() {
        // Re-reads and trims the fields instead of reusing the values validated before
        // registration; the push registration ID is sent along with the login.
        String account = loginAccount.getText().toString().trim();
        String password = loginPassword.getText().toString().trim(); // 密码
        String registrationID = JPushHelper.getRegistrationId(this);
        // mRequest is replaced by the login request; on success fetchUserInfo continues the chain,
        // and failures again go to this activity.
        mRequest = AppManager.getLoggedInServer().getModule(AccountModule.class).Login(account, password, registrationID, new Response.Listener<LoginModel>() {
            @Override
            public void onResponse(LoginModel response) {
                fetchUserInfo();
            }
        }, this);
    }

    @Override
    protected void onLoginComplete() {
        // Hides the indicator shown before registration, then reports success and sends the
        // refresh result.
        showLoading(false);
        showToast(getString(R.string.login_success));
        sendRefreshResult();
    }

}
