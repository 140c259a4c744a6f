/*
 * Attaches the item's inset image view to an InSetListAdapter.ViewHolder when constructed, and
 * detaches it on unbind.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class InSetListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InSetListAdapter.ViewHolder target;

  @UiThread
  public InSetListAdapter$ViewHolder_ViewBinding(InSetListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvInsetIcon = Utils.findRequiredViewAsType(source, R.id.iv_inset_icon, "field 'mIvInsetIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InSetListAdapter.ViewHolder target = this.target;
    // Nulling the field before clearing the views means a second unbind finds target null and
    // throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInsetIcon = null;
  }
}
