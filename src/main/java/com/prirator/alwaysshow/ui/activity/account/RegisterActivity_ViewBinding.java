/*
 * Connects RegisterActivity's fields to views under the given root and routes taps on the eye icon
 * and the send button to its onViewClicked. The parent binding runs first for inherited fields.
 * Each id here is then looked up, and a missing or wrongly typed view throws at bind time. unbind
 * reverses this by clearing this class's fields and listeners before calling the parent's unbind.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class RegisterActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity activity) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // binding happens.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);
        this.target = target;

        target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
        target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
        target.loginMail = Utils.findRequiredViewAsType(source, R.id.login_mail, "field 'loginMail'", EditText.class);
        View view;
        // The raw view is kept in eyeClickTarget so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.imageView_eye, "field 'imageViewEye' and method 'onViewClicked'");
        target.imageViewEye = Utils.castView(view, R.id.imageView_eye, "field 'imageViewEye'", ImageView.class);
        eyeClickTarget = view;
        // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
        // double tap does not toggle twice or send two register requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_button_sendlogin, "field 'loginButtonSendlogin' and method 'onViewClicked'");
        target.loginButtonSendlogin = Utils.castView(view, R.id.login_button_sendlogin, "field 'loginButtonSendlogin'", Button.class);
        sendLoginClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    }

    private RegisterActivity target;

    private View eyeClickTarget;
    private View sendLoginClickTarget;

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws instead of running on fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loginAccount = null;
        target.loginPassword = null;
        target.loginMail = null;
        target.imageViewEye = null;
        target.loginButtonSendlogin = null;
        target.textViewMessage = null;

        // Listeners are removed so the views no longer reference the activity through these
        // anonymous classes, which capture target.
        eyeClickTarget.setOnClickListener(null);
        eyeClickTarget = null;
        sendLoginClickTarget.setOnClickListener(null);
        sendLoginClickTarget = null;

        // The parent runs last, after this class has cleared its own state.
        super.unbind();
    }
}
