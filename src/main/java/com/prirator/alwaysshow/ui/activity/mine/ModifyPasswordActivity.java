/*
 * Runs the change-password screen, which has three password fields, each with an eye icon that
 * switches it between plain and masked text. Confirm checks the old password and then the new one
 * with AccountValidator under two different scenes, and then checks that the repeat matches. Only
 * then does it call AccountModule.UpdateUserPassWord on the logged-in server. Success shows a
 * toast and closes the screen. A server error carrying the wrong-password code gets its own
 * message; any other error goes to the base activity's handler.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.base.ServerMessageError;
import com.prirator.alwaysshow.service.AccountValidator;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.server.ErrorCode;
import com.prirator.base.server.response.IHttpActionResult;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.et_modify_new_password)
    EditText etModifyNewPassword;
    @BindView(R.id.iv_modify_new_password_eye)
    ImageView ivModifyNewPasswordEye;
    @BindView(R.id.et_modify_old_password)
    EditText etModifyOldPassword;
    @BindView(R.id.iv_modify_old_password_eye)
    ImageView ivModifyOldPasswordEye;
    @BindView(R.id.et_modify_re_password)
    EditText etModifyRePassword;
    @BindView(R.id.iv_modify_re_password_eye)
    ImageView ivModifyRePasswordEye;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    /**
     * All three start false to match the masked fields; each toggle flips its flag and sets the
     * icon and input type together, so they stay in step.
     */
    private boolean oldPasswordVisible = false;
    private boolean newPasswordVisible = false;
    private boolean rePasswordVisible = false;

    @Override
    protected void loadBundle() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.modify_password), true);
        // Replaces the navigation icon set up by setToolbar with this screen's back drawable.
        mToolbar.setNavigationIcon(R.drawable.login_button_back);
    }

    @Override
    protected void initViews() {
        // Set before super.initViews() runs, so any use of it during base setup sees
        // GRADIENT_BLUE.
        mStatusBarColor = StatusBarColor.GRADIENT_BLUE;
        super.initViews();
    }


    @OnClick({R.id.iv_modify_new_password_eye, R.id.iv_modify_old_password_eye, R.id.iv_modify_re_password_eye, R.id.button_confirm})
    public void onViewClicked(View view) {
        // One handler serves all four clickable views; each eye toggles only its own field.
        switch (view.getId()) {
            case R.id.iv_modify_new_password_eye:
                toggleNewPasswordVisibility();
                break;
            case R.id.iv_modify_old_password_eye:
                toggleOldPasswordVisibility();
                break;
            case R.id.iv_modify_re_password_eye:
                toggleRePasswordVisibility();
                break;
            case R.id.button_confirm:
                submitPasswordChange();
                break;
        }
    }


    private void toggleOldPasswordVisibility() {
        oldPasswordVisible = !oldPasswordVisible;
        // TYPE_CLASS_TEXT alone shows the characters, and adding TYPE_TEXT_VARIATION_PASSWORD
        // masks them again.
        if (oldPasswordVisible) {
            ivModifyOldPasswordEye.setImageResource(R.drawable.login_button_display_password);
            //设置EditText文本为可见的
            etModifyOldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            ivModifyOldPasswordEye.setImageResource(R.drawable.login_button_hidden_password);
            //设置EditText文本为隐藏的
            etModifyOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void toggleNewPasswordVisibility() {
        newPasswordVisible = !newPasswordVisible;
        if (newPasswordVisible) {
            ivModifyNewPasswordEye.setImageResource(R.drawable.login_button_display_password);
            //设置EditText文本为可见的
            etModifyNewPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            ivModifyNewPasswordEye.setImageResource(R.drawable.login_button_hidden_password);
            //设置EditText文本为隐藏的
            etModifyNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void toggleRePasswordVisibility() {
        rePasswordVisible = !rePasswordVisible;
        if (rePasswordVisible) {
            ivModifyRePasswordEye.setImageResource(R.drawable.login_button_display_password);
            //设置EditText文本为可见的
            etModifyRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            ivModifyRePasswordEye.setImageResource(R.drawable.login_button_hidden_password);
            //设置EditText文本为隐藏的
            etModifyRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 提交修改的密码
     */
    public void submitPasswordChange() {
        // Texts are read untrimmed, so leading or trailing spaces count as part of each password.
        String newPass = etModifyNewPassword.getText().toString();
        String oldPass = etModifyOldPassword.getText().toString();
        String rePass = etModifyRePassword.getText().toString();
        // The old password is checked first and the new one second; a false result from either
        // stops here, and no request is sent.
        if (!AccountValidator.validatePassword(this, AccountValidator.AccountScene.ChangePassword, oldPass)) {
            return;
        }
        if (!AccountValidator.validatePassword(this, AccountValidator.AccountScene.ChangePasswordNew, newPass)) {
            return;
        }
        // The match check comes only after both validations; for example "abc123" against "abc124"
        // shows the not-equal toast.
        if (!newPass.equals(rePass)) {
            showFailedToast(getString(R.string.modify_password_not_equal));
            return;
        }
        // The loading state is cleared again in both the success and the error listener.
        showLoading(true);
        AppManager.getLoggedInServer().getModule(AccountModule.class)
                .UpdateUserPassWord(
                        oldPass,
                        newPass,
                        new Response.Listener<IHttpActionResult>() {
                            @Override
                            public void onResponse(IHttpActionResult result) {
                                handleSuccess(result);
                            }

                            // Closes the screen after the toast, so the user returns to the
                            // previous screen only when the change succeeded.
                            public void handleSuccess(IHttpActionResult result) {
                                showLoading(false);
                                showSuccessToast(getString(R.string.modify_password_success));
                                finish();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                showLoading(false);
                                // Only a ServerMessageError whose code equals
                                // Account_PassWordError gets the specific message; network errors
                                // and other codes fall through to the base handling.
                                if (volleyError instanceof ServerMessageError && ((ServerMessageError) volleyError).ErrorCode == ErrorCode.Account_PassWordError.getCode()) {
                                    showFailedToast(getString(R.string.error_Account_PassWordError2));
                                } else {
                                    // From inside the anonymous listener, the qualified super
                                    // reaches the base activity's onErrorResponse.
                                    ModifyPasswordActivity.super.onErrorResponse(volleyError);
                                }
                            }
                        });

    }

}
