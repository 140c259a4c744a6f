/*
 * Binds BecomeAuthorActivity's four view fields by id and routes clicks on the apply button to
 * onViewClicked. unbind clears the fields and removes that listener.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class BecomeAuthorActivity_ViewBinding implements Unbinder {
  private BecomeAuthorActivity target;

  /**
   * Kept so unbind can detach the click listener after the button field is nulled.
   */
  private View becomeAuthorClickView;

  @UiThread
  public BecomeAuthorActivity_ViewBinding(BecomeAuthorActivity target) {
    // The decor view is the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeAuthorActivity_ViewBinding(final BecomeAuthorActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    target.checkboxMessage = Utils.findRequiredViewAsType(source, R.id.checkbox_message, "field 'checkboxMessage'", CheckBox.class);
    // One lookup sets the button field and receives the click binding; a missing view makes the
    // helper throw.
    view = Utils.findRequiredView(source, R.id.button_become_author, "field 'buttonBecomeAuthor' and method 'onViewClicked'");
    target.buttonBecomeAuthor = Utils.castView(view, R.id.button_become_author, "field 'buttonBecomeAuthor'", Button.class);
    becomeAuthorClickView = view;
    // Repeated rapid taps are collapsed, so a double tap triggers a single ToBeAuthor request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeAuthorActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.textViewMessage = null;
    target.checkboxMessage = null;
    target.buttonBecomeAuthor = null;

    // Detaching the listener releases its reference to the activity.
    becomeAuthorClickView.setOnClickListener(null);
    becomeAuthorClickView = null;
  }
}
