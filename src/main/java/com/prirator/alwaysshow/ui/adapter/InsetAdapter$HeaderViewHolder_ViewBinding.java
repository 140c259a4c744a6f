/*
 * Assigns the banner view of an InsetAdapter.HeaderViewHolder from its layout on construction and
 * releases it on unbind, which may run only once.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.prirator.alwaysshow.R;

public class InsetAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private InsetAdapter.HeaderViewHolder target;

  @UiThread
  public InsetAdapter$HeaderViewHolder_ViewBinding(InsetAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws with a message naming the field if the layout lacks R.id.banner or that
    // view is not a BGABanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsetAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
