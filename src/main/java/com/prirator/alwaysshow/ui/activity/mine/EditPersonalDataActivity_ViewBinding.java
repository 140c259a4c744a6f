/*
 * Connects EditPersonalDataActivity to its layout: it finds the avatar image and the four text
 * views by id, stores them in the activity's fields, and forwards taps on the avatar to the
 * no-argument onClick through a debouncing listener. unbind clears the fields and the avatar
 * listener, and it throws if called twice.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class EditPersonalDataActivity_ViewBinding implements Unbinder {
  private EditPersonalDataActivity target;

  private View personHeadView;

  @UiThread
  public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonalDataActivity_ViewBinding(final EditPersonalDataActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_person_head, "field 'mIvPersonHead' and method 'onClick'");
    target.mIvPersonHead = Utils.castView(view, R.id.iv_person_head, "field 'mIvPersonHead'", ImageView.class);
    // Kept so unbind can remove the click listener after the field is set to null.
    personHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, since onClick takes no parameter.
        target.onClick();
      }
    });
    // These display and editable fields have no listeners; a missing id or a wrong type raises an
    // exception naming the field.
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mEtNikeName = Utils.findRequiredViewAsType(source, R.id.et_nike_name, "field 'mEtNikeName'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'mEtIntroduction'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPersonHead = null;
    target.mTvAccountNumber = null;
    target.mEtNikeName = null;
    target.mEtEmail = null;
    target.mEtIntroduction = null;

    personHeadView.setOnClickListener(null);
    personHeadView = null;
  }
}
