/*
 * Butter Knife binding for FlLoginActivity. It assigns both input fields and six clickable views
 * to the activity's fields. Each clickable view is found once as a View, cast into its typed
 * field, given a debouncing listener that calls onViewClicked, and kept in a private field. unbind
 * uses those kept views to clear every listener and field in reverse, and it throws if called a
 * second time.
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

public class FlLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private FlLoginActivity target;

  /**
   * This and the five fields below hold the clickable views so that unbind can detach their
   * listeners.
   */
  private View forgotPasswordView;

  private View loginButtonView;

  private View registerView;

  private View customerServiceView;

  private View serviceAgreementView;

  private View privacyPolicyView;

  @UiThread
  public FlLoginActivity_ViewBinding(FlLoginActivity target) {
    // For an activity, the window's decor view is the root searched for each bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlLoginActivity_ViewBinding(final FlLoginActivity target, View source) {
    this.target = target;

    View view;
    // The input fields take no click handler, so each is found and cast in a single call.
    target.editTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editText_phone_number, "field 'editTextPhoneNumber'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editTextPassword'", EditText.class);
    // Clickable views are found as plain Views first so the same instance can receive the typed
    // field, the listener, and the kept reference.
    view = Utils.findRequiredView(source, R.id.textView_forgot_password, "field 'textViewForgotPassword' and method 'onViewClicked'");
    target.textViewForgotPassword = Utils.castView(view, R.id.textView_forgot_password, "field 'textViewForgotPassword'", TextView.class);
    forgotPasswordView = view;
    // Debouncing drops further taps until the current one is handled, so one tap cannot open a
    // page or start a login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button is wired like the link views, and its enabled state is managed separately
    // by the activity's TextWatcher.
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register, customer service, agreement and privacy links follow the same pattern, each
    // calling the same onViewClicked, which dispatches on the view's id.
    view = Utils.findRequiredView(source, R.id.textView_register_right_now, "field 'textViewRegisterRightNow' and method 'onViewClicked'");
    target.textViewRegisterRightNow = Utils.castView(view, R.id.textView_register_right_now, "field 'textViewRegisterRightNow'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_customer_service, "field 'textViewCustomerService' and method 'onViewClicked'");
    target.textViewCustomerService = Utils.castView(view, R.id.textView_customer_service, "field 'textViewCustomerService'", TextView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_service_agreement, "field 'textViewServiceAgreement' and method 'onViewClicked'");
    target.textViewServiceAgreement = Utils.castView(view, R.id.textView_service_agreement, "field 'textViewServiceAgreement'", TextView.class);
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_privacy_policy, "field 'textViewPrivacyPolicy' and method 'onViewClicked'");
    target.textViewPrivacyPolicy = Utils.castView(view, R.id.textView_privacy_policy, "field 'textViewPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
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
    FlLoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields leaves nothing in it pointing at the views after unbind.
    target.editTextPhoneNumber = null;
    target.editTextPassword = null;
    target.textViewForgotPassword = null;
    target.buttonLogin = null;
    target.textViewRegisterRightNow = null;
    target.textViewCustomerService = null;
    target.textViewServiceAgreement = null;
    target.textViewPrivacyPolicy = null;

    // Each kept view has its listener removed before the reference is dropped, so no click can
    // reach the activity after unbinding.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
