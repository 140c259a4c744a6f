/*
 * Logs in with an account and password: both fields are validated, a loading indicator goes up,
 * and Account/Login is sent with the device's push registration id; on success fetchUserInfo from
 * BaseLoginActivity carries on, and onLoginComplete later hides the indicator, shows a toast and
 * calls sendRefreshResult. The same screen toggles password visibility, forwards to registration,
 * and builds a forgotten-password dialog in code whose confirm button only closes the dialog after
 * the server accepts the request.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.notification.JPushHelper;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.service.AccountValidator;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ViewHelper;

/**
 * Account login: account + password through Account/Login, then the shared user-info and phone
 * check of BaseLoginActivity. Also the entries to the social and FL logins (BaseLoginActivity),
 * to registration, and the forgotten-password request.
 */
public class LoginActivity extends BaseLoginActivity {

    private EditText loginAccount;
    private EditText loginPassword;
    private ImageView imageViewEye;

    /**
     * Starts false, so the first tap on the eye shows the password.
     */
    private boolean passwordVisible = false;

    @Override
    protected void loadBundle() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar("", true);
        mToolbar.setNavigationIcon(R.drawable.login_button_back);
    }

    @Override
    public void initViews() {
        super.initViews();
        loginAccount = (EditText) findViewById(R.id.login_account);
        loginPassword = (EditText) findViewById(R.id.login_password);
        imageViewEye = (ImageView) findViewById(R.id.imageView_eye);
        // Each control only forwards its click to a private method of this class.
        imageViewEye.setOnClickListener(v -> togglePasswordVisible());
        findViewById(R.id.login_button_sendlogin).setOnClickListener(v -> login());
        findViewById(R.id.textView_forgot_password).setOnClickListener(v -> showForgotPasswordDialog());
        findViewById(R.id.textView_register_right_now).setOnClickListener(v -> openRegister());
        ViewHelper.linkAgreementText(this, (TextView) findViewById(R.id.textView_message));
    }

    private void togglePasswordVisible() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            imageViewEye.setImageResource(R.drawable.login_button_display_password);
            // Plain TYPE_CLASS_TEXT without the password variation shows the characters; the else
            // branch puts the variation back to mask them.
            loginPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            imageViewEye.setImageResource(R.drawable.login_button_hidden_password);
            loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void login() {
        // Both values are trimmed, so spaces around a password are dropped before validation and
        // before sending.
        String account = loginAccount.getText().toString().trim();
        String password = loginPassword.getText().toString().trim();
        // The checks run in order and the first failing one ends the attempt, so the password is
        // not validated while the account is invalid.
        if (!AccountValidator.validateAccount(this, AccountValidator.AccountScene.Login, account)) return;
        if (!AccountValidator.validatePassword(this, AccountValidator.AccountScene.Login, password)) return;

        // The loading indicator stays up through login and the user-info fetch; onLoginComplete
        // or the error handler hides it.
        showLoading(true);
        // The push registration id is sent with the credentials.
        String registrationID = JPushHelper.getRegistrationId(this);
        // Success only moves on to fetchUserInfo; a failure goes to this activity as the error
        // listener. mRequest holds the pending request.
        mRequest = AppManager.getLoggedInServer().getModule(AccountModule.class).Login(account, password, registrationID,
                response -> fetchUserInfo(), this);
    }

    /**
     * Registration replaces this screen; its result goes to whoever opened the login.
     */
    private void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing right away means leaving registration does not come back to this screen.
        finish();
    }

    private void showForgotPasswordDialog() {
        final EditText userNameView = new EditText(this);
        userNameView.setSingleLine(true);
        userNameView.setHint(R.string.login_account_hint);
        // The dialog's account field starts with whatever was typed into the login field.
        userNameView.setText(loginAccount.getText().toString().trim());
        final EditText emailView = new EditText(this);
        emailView.setSingleLine(true);
        emailView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailView.setHint(R.string.login_mail_hint);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2 this is 32, so the sides get 32 px, the top 16 and the
        // bottom none.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        content.addView(userNameView);
        content.addView(emailView);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.login_forgot_password)
                .setMessage(R.string.login_forgot_password_message)
                .setView(content)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_confirm, null)
                .create();
        // The positive button is wired after show(), so invalid input keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String userName = userNameView.getText().toString().trim();
            String email = emailView.getText().toString().trim();
            // Account first, then email, both under the ForgotPassword scene; a failure returns
            // and the dialog stays open.
            if (!AccountValidator.validateAccount(this, AccountValidator.AccountScene.ForgotPassword, userName)) return;
            if (!AccountValidator.validateEmail(this, AccountValidator.AccountScene.ForgotPassword, email)) return;
            showLoading(true);
            // Only success hides the indicator, closes the dialog and confirms by toast; an error
            // goes to the activity's handler and the dialog stays up for another try.
            mRequest = AppManager.getLoggedInServer().getModule(AccountModule.class).ForgetPassword(userName, email, response -> {
                showLoading(false);
                dialog.dismiss();
                showToast(getString(R.string.login_forgot_password_sent));
            }, this);
        }));
        dialog.show();
    }

    @Override
    protected void onLoginComplete() {
        // Ends the indicator shown in login() before reporting success.
        showLoading(false);
        showToast(getString(R.string.login_success));
        sendRefreshResult();
    }
}
