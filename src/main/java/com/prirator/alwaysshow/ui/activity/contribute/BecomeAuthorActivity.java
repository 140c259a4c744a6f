/*
 * A screen where the signed-in user applies to become an author. The stored user email is
 * prefilled, and the apply button is enabled only while the agreement checkbox is ticked. A click
 * validates the email, sends ToBeAuthor through AccountModule and, on success, marks the local
 * user as an author and shows a dialog. That dialog either closes the screen or closes it and
 * opens the contribute screen.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.service.AccountValidator;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.utils.ViewHelper;
import com.prirator.base.server.response.IHttpActionResult;

public class BecomeAuthorActivity extends BaseActivity {
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    @BindView(R.id.checkbox_message)
    CheckBox checkboxMessage;
    @BindView(R.id.button_become_author)
    Button buttonBecomeAuthor;

    private AlertView resultDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_become_author;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(getString(R.string.btn_become_author), true);
    }

    @Override
    protected void loadBundle() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no stored user info, setup stops early: the email stays blank, the checkbox
        // listener is not attached and the button keeps its layout state.
        UserInfoViewModel userInfo = AppManager.getDownloadManager().getUserInfo();
        if (userInfo == null)
            return;
        etEmail.setText(userInfo.Email);
        checkboxMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                buttonBecomeAuthor.setEnabled(isChecked);
            }
        });
        // The button starts disabled and is then driven only by the checkbox listener above.
        buttonBecomeAuthor.setEnabled(false);

        ViewHelper.linkAgreementText(this, textViewMessage);
    }

    @OnClick(R.id.button_become_author)
    public void onViewClicked() {
        // The checkbox is checked again on click, so an untimely click cannot send a request.
        if (!checkboxMessage.isChecked())
            return;

        String email = etEmail.getText().toString();
        // A failed email check returns before the loading state is shown, so there is nothing to
        // undo.
        if (!AccountValidator.validateEmail(this, AccountValidator.AccountScene.BecomeAuthor, email))
            return;

        showLoading(true);
        // The activity itself is passed as the second listener; only the success listener is
        // defined here.
        AppManager.getLoggedInServer().getModule(AccountModule.class)
                .ToBeAuthor(email, new Response.Listener<IHttpActionResult>() {
                                @Override
                                public void onResponse(IHttpActionResult result) {
                                    // 申请成功
                                    showLoading(false);
                                    // 更新本地数据，并显示申请成功
                                    AppManager.getDownloadManager().markAsAuthor();
                                    showSuccessDialog();
                                }
                            }
                , this);
    }

    /**
     * 显示申请成功的提示
     */
    private void showSuccessDialog() {
        // Cancel (-1) only finishes; the single other button (0) finishes and then opens the
        // contribute screen.
        resultDialog = new AlertView.Builder().setContext(this).setStyle(AlertView.Style.Alert)
                .setTitle("")
                .setMessage(getString(R.string.become_author_success_dialog))
                .setCancelText(getString(R.string.btn_cancel))
                .setOthers(new String[]{getString(R.string.become_author_contribute)})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // -1 is the cancel button
                        if (position == -1) {
                            finish();
                            return;
                        }

                        finish();
                        returnToMain();
                    }
                }).build();

        // 显示对话框
        resultDialog.show();
    }

    /**
     * 返回到主界面
     */
    private void returnToMain() {
        ASApplication.openContribute(this);
    }
}
