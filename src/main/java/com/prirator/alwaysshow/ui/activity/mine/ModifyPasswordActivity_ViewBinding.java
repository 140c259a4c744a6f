/*
 * Connects ModifyPasswordActivity's fields to the views in a given root and routes clicks on the
 * three eye icons and the confirm button to onViewClicked. Each required view is looked up and
 * cast once in the constructor; a missing view or a wrong type throws there, so the layout must
 * already be set. The four clickable views are kept so unbind can detach their listeners. unbind
 * also clears every bound field and may be called only once.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used to detect a second call.
     */
    private ModifyPasswordActivity target;

    /**
     * Kept only so that unbind can remove their click listeners later.
     */
    private View viewNewPasswordEye;
    private View viewOldPasswordEye;
    private View viewRePasswordEye;
    private View viewConfirm;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // The single-argument form binds against the window's decor view, which needs the content
        // view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etModifyNewPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_new_password, "field 'etModifyNewPassword'", EditText.class);
        // The description names both the field and the method, so a lookup failure message points
        // at both.
        view = Utils.findRequiredView(source, R.id.iv_modify_new_password_eye, "field 'ivModifyNewPasswordEye' and method 'onViewClicked'");
        target.ivModifyNewPasswordEye = Utils.castView(view, R.id.iv_modify_new_password_eye, "field 'ivModifyNewPasswordEye'", ImageView.class);
        viewNewPasswordEye = view;
        // Debouncing drops a repeated click that comes before the first one has been handled,
        // which stops a double tap from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etModifyOldPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_old_password, "field 'etModifyOldPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_modify_old_password_eye, "field 'ivModifyOldPasswordEye' and method 'onViewClicked'");
        target.ivModifyOldPasswordEye = Utils.castView(view, R.id.iv_modify_old_password_eye, "field 'ivModifyOldPasswordEye'", ImageView.class);
        viewOldPasswordEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etModifyRePassword = Utils.findRequiredViewAsType(source, R.id.et_modify_re_password, "field 'etModifyRePassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_modify_re_password_eye, "field 'ivModifyRePasswordEye' and method 'onViewClicked'");
        target.ivModifyRePasswordEye = Utils.castView(view, R.id.iv_modify_re_password_eye, "field 'ivModifyRePasswordEye'", ImageView.class);
        viewRePasswordEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onViewClicked'");
        target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
        viewConfirm = view;
        // The confirm button uses the same handler, which calls submitPasswordChange.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No cast is needed because the field is declared as a plain View.
        target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second unbind fails here instead of dereferencing the listener views, which are
        // already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etModifyNewPassword = null;
        target.ivModifyNewPasswordEye = null;
        target.etModifyOldPassword = null;
        target.ivModifyOldPasswordEye = null;
        target.etModifyRePassword = null;
        target.ivModifyRePasswordEye = null;
        target.buttonConfirm = null;
        target.mStatusBar = null;

        // Detaching each listener stops the four views from keeping a reference to the finished
        // activity.
        viewNewPasswordEye.setOnClickListener(null);
        viewNewPasswordEye = null;
        viewOldPasswordEye.setOnClickListener(null);
        viewOldPasswordEye = null;
        viewRePasswordEye.setOnClickListener(null);
        viewRePasswordEye = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
