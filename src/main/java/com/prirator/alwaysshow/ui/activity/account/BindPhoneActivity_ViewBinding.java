/*
 * Butter Knife binding for BindPhoneActivity. It finds the two input fields and two buttons in the
 * source view, assigns them to the activity's fields, and routes both buttons' clicks to
 * onViewClicked. The clicked views are kept so that unbind can detach their listeners and clear
 * every field it set.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BindPhoneActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View btnVerificationView;

  private View loginButtonBindView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // For an activity, the window's decor view is the root searched for each bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // Looked up as a plain View so the same instance can be both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_verification, "field 'btnVerification' and method 'onViewClicked'");
    target.btnVerification = Utils.castView(view, R.id.btn_verification, "field 'btnVerification'", TextView.class);
    btnVerificationView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // processed, so one tap cannot trigger two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button_bind, "field 'loginButtonBind' and method 'onViewClicked'");
    target.loginButtonBind = Utils.castView(view, R.id.login_button_bind, "field 'loginButtonBind'", Button.class);
    loginButtonBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Unbinding twice throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etVerification = null;
    target.btnVerification = null;
    target.loginButtonBind = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    btnVerificationView.setOnClickListener(null);
    btnVerificationView = null;
    loginButtonBindView.setOnClickListener(null);
    loginButtonBindView = null;
  }
}
