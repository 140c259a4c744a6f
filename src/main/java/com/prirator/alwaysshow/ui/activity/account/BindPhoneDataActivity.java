/*
 * Shows the phone number bound to the logged-in account, with its middle digits masked, and opens
 * BindPhoneActivity when the bind button is pressed. A RESULT_OK from that screen triggers
 * refresh, which reads the user info from AppManager's download manager again and redraws the
 * label.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import android.text.TextUtils;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.utils.ViewHelper;

public class BindPhoneDataActivity extends BaseActivity {
    @BindView(R.id.textView_phone_number)
    TextView textViewPhoneNumber;
    @BindView(R.id.login_button_bind)
    Button loginButtonBind;
    /**
     * Request code used to recognise BindPhoneActivity's result in onActivityResult.
     */
    static private int REQUEST_BIND_PHONE = 20002;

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
    public void refresh() {
        super.refresh();

        // When checkLogin(false) fails, refresh stops and the label keeps its previous text.
        if (!checkLogin(false)) return;
        UserInfoViewModel userInfo = AppManager.getDownloadManager().getUserInfo();
        // A null or empty Phone shows the no-phone placeholder. Any other value is shown through
        // maskMiddleDigits.
        if (!TextUtils.isEmpty(userInfo.Phone)) {
            textViewPhoneNumber.setText(ViewHelper.maskMiddleDigits(userInfo.Phone));
        } else {
            textViewPhoneNumber.setText(R.string.no_mobile_phone);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_phone_data;
    }

    @OnClick(R.id.login_button_bind)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_button_bind:
                openBindPhone();
                break;
        }
    }

    private void openBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        startActivityForResult(intent, REQUEST_BIND_PHONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled here, and only a RESULT_OK reply causes a refresh. A
        // cancelled bind leaves the label unchanged, and every other request code goes to
        // BaseActivity.
        if(requestCode == REQUEST_BIND_PHONE){
            if(resultCode == Activity.RESULT_OK) refresh();
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
