/*
 * Assigns the views of an InsetAdapter.ViewHolder from its item layout on construction, and nulls
 * them all on unbind so the holder stops referencing the layout.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class InsetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InsetAdapter.ViewHolder target;

  @UiThread
  public InsetAdapter$ViewHolder_ViewBinding(InsetAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast, naming the field in its message, if the id is missing from the
    // layout or the view has a different type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mIvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'mIvAuthorIcon'", ImageView.class);
    target.mRelativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRelativeLayoutContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsetAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null; the field is cleared before
    // the views, so the binding counts as released first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvAuthorName = null;
    target.mIvAuthorIcon = null;
    target.mRelativeLayoutContainer = null;
  }
}
