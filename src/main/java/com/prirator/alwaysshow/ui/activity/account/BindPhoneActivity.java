/*
 * Lets the user bind a phone number to the logged-in account in two steps: request a verification
 * code, then submit the number together with that code. Both buttons go through onViewClicked,
 * which calls sendVerificationCode or bindPhone. Each of those checks its input with
 * AccountValidator and then sends a request through the FlnetModule of the logged-in server,
 * keeping the request in mRequest. One VerificationCountDown at a time, held in countDownTimer,
 * locks the code button and shows the seconds left. A successful bind returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.FlnetModule;
import com.prirator.alwaysshow.server.base.ServerMessageError;
import com.prirator.alwaysshow.server.model.SendValidateCodeModel;
import com.prirator.alwaysshow.server.model.ValidateCodeErrorModel;
import com.prirator.alwaysshow.service.AccountValidator;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.base.util.GsonProvider;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.ErrorCode;

public class BindPhoneActivity extends BaseActivity{
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.btn_verification)
    TextView btnVerification;
    @BindView(R.id.login_button_bind)
    Button loginButtonBind;
    /**
     * Holds the single running countdown. Each place that starts a new one cancels the old one
     * first, so two timers never overwrite the button text together.
     */
    private VerificationCountDown countDownTimer;
    /**
     * Tick interval, in milliseconds, for every countdown started here.
     */
    private final long tickMillis = 1000;
    /**
     * Length of the countdown after a code is sent successfully: 60 000 ms, shown as 60 one-second
     * ticks.
     */
    private final long totalMillis = 60_000;

    @Override
    public void onDestroy() {
        // When AppManager does not report a logged-in user at teardown, logout is called as well.
        if (!AppManager.isLoggedIn()) {
            AppManager.logout();
        }
        // Cancelling stops onTick and onFinish from reaching the button after the activity is
        // gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.bind_phone_number), true);
        mToolbar.setNavigationIcon(R.drawable.login_button_back);
    }

    @Override
    protected void loadBundle() {
    }

    @Override
    protected void initViews() {
        mStatusBarColor = StatusBarColor.GRADIENT_BLUE;
        super.initViews();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.btn_verification, R.id.login_button_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification:
                sendVerificationCode();
                break;
            case R.id.login_button_bind:
                bindPhone();
                break;
        }
    }

    private void sendVerificationCode() {
        final String phoneNumber = etPhoneNumber.getText().toString();
        // An invalid number returns before any request, so no code is sent and no countdown
        // starts.
        if (!AccountValidator.validatePhone(this, AccountValidator.AccountScene.Register, phoneNumber)) return;

        mRequest = AppManager.getLoggedInServer().getModule(FlnetModule.class).SendValidateCode(phoneNumber, new Response.Listener<SendValidateCodeModel>() {
            @Override
            public void onResponse(SendValidateCodeModel response) {
                handleSendCodeSuccess(response);
            }

            public void handleSendCodeSuccess(SendValidateCodeModel response) {
                showToast(getString(R.string.bind_phone_has_send_verification));
                // A code may be requested again after an earlier countdown, so any timer still
                // running is cancelled before it is replaced.
                if (countDownTimer != null) countDownTimer.cancel();
                countDownTimer = new VerificationCountDown(totalMillis, tickMillis);
                countDownTimer.start();
            }
        }, error -> {
            if (error instanceof ServerMessageError) {
                ServerMessageError serverError = (ServerMessageError) error;
                // This error code means a code was requested too recently. The error's JSON body
                // is parsed for the server's remaining wait, and the countdown restarts from it.
                // For example, 42 remaining seconds gives 42 000 ms, ticking once per second.
                if (serverError.ErrorCode == ErrorCode.User_ValidateCodeError.getCode()) {
                    showToast(getString(R.string.bind_phone_send_too_frequently));
                    ValidateCodeErrorModel model = GsonProvider.getGson().fromJson(serverError.jsonText, ValidateCodeErrorModel.class);
                    if (countDownTimer != null) countDownTimer.cancel();
                    countDownTimer = new VerificationCountDown(model.getRemainingSeconds() * 1000, tickMillis);
                    countDownTimer.start();
                } else {
                    // Inside the lambda, super means BaseActivity, so all other errors get the
                    // default error handling.
                    super.onErrorResponse(error);
                }
            } else {
                super.onErrorResponse(error);
            }
        });
    }

    private void bindPhone() {
        String phoneNumber = etPhoneNumber.getText().toString();
        String verificationCode = etVerification.getText().toString();
        // The number is checked first and then the code, and the first failure stops the request.
        if (!AccountValidator.validatePhone(this, AccountValidator.AccountScene.Register, phoneNumber)) return;
        if (!AccountValidator.validateVerifyCode(this, AccountValidator.AccountScene.Register, verificationCode)) return;
        mRequest = AppManager.getLoggedInServer().getModule(FlnetModule.class).UpdatePhone(phoneNumber, verificationCode, result -> {
            showSuccessToast(getString(R.string.bind_phone_success));
            // RESULT_OK tells BindPhoneDataActivity to refresh the masked number it shows.
            setResult(Activity.RESULT_OK);
            finish();
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A number already bound to another account gets its own failure message. Any
                // other error goes to BaseActivity's handler through the qualified super call,
                // which an anonymous class needs.
                if (error instanceof ServerMessageError
                        && ((ServerMessageError) error).ErrorCode == ErrorCode.Account_PhoneNumberExist.getCode()) {
                    showFailedToast(getString(R.string.flnet_phone_has_bind_other));
                } else {
                    BindPhoneActivity.super.onErrorResponse(error);
                }
            }
        });
    }

    private boolean isExternalLoginPhoneValid(String phone) {
        // Checks the number under the ExternalLogin scene instead of Register.
        return AccountValidator.validatePhone(this, AccountValidator.AccountScene.ExternalLogin, phone);
    }

    private boolean isNotEmpty(String toEmpty){
        return !StringUtils2.isEmpty(toEmpty);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Drives btnVerification while a wait is in force: disabled with a seconds label during the
     * countdown, then re-enabled with the send text.
     */
    private class VerificationCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerificationCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnVerification.setEnabled(false);
            // millisUntilFinished / 1000 is integer division on a long, so it truncates before
            // Math.round runs. For example, 59 999 ms shows as 59.
            int times = Math.round(millisUntilFinished / 1000);
            btnVerification.setText(getString(R.string.register_get_count_down, times));
        }

        @Override
        public void onFinish() {
            // The countdown has ended, so the button works again and shows the send label in place
            // of the count.
            btnVerification.setEnabled(true);
            btnVerification.setText(getString(R.string.register_send_verification));
        }
    }
}
