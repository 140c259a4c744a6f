/*
 * Wires the one ImageView of an ActivityAreaAdapter.ViewHolder to its view in the row layout, and
 * clears that field again on unbind.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class ActivityAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityAreaAdapter.ViewHolder target;

  @UiThread
  public ActivityAreaAdapter$ViewHolder_ViewBinding(ActivityAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvInsetIcon = Utils.findRequiredViewAsType(source, R.id.iv_inset_icon, "field 'mIvInsetIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAreaAdapter.ViewHolder target = this.target;
    // target is set to null right after this check, so a second unbind call throws and each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInsetIcon = null;
  }
}
