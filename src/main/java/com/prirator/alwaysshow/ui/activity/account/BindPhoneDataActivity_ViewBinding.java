/*
 * Butter Knife binding for BindPhoneDataActivity. It assigns the phone label and the bind button
 * to the activity and routes the button's clicks to onViewClicked. unbind clears these fields and
 * detaches the listener.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class BindPhoneDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private BindPhoneDataActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View loginButtonBindView;

  @UiThread
  public BindPhoneDataActivity_ViewBinding(BindPhoneDataActivity target) {
    // The activity's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneDataActivity_ViewBinding(final BindPhoneDataActivity target, View source) {
    this.target = target;

    View view;
    target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textView_phone_number, "field 'textViewPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_button_bind, "field 'loginButtonBind' and method 'onViewClicked'");
    target.loginButtonBind = Utils.castView(view, R.id.login_button_bind, "field 'loginButtonBind'", Button.class);
    loginButtonBindView = view;
    // The debouncing listener ignores repeat taps until the current one is handled, so one tap
    // cannot open the bind screen twice.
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
    BindPhoneDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPhoneNumber = null;
    target.loginButtonBind = null;

    // The listener is removed so the button no longer holds the activity through the callback.
    loginButtonBindView.setOnClickListener(null);
    loginButtonBindView = null;
  }
}
