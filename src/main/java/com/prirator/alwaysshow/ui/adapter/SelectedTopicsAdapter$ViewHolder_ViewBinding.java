/*
 * Binds a SelectedTopicsAdapter.ViewHolder's picture, description and title fields to views in an
 * item view, and nulls them on unbind. Each lookup is required, so a missing id or a wrong view
 * type fails at construction. unbind clears the held holder first, so calling it twice throws.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class SelectedTopicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedTopicsAdapter.ViewHolder target;

  @UiThread
  public SelectedTopicsAdapter$ViewHolder_ViewBinding(SelectedTopicsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'mIvSelected'", ImageView.class);
    target.mTvSelectedDescribe = Utils.findRequiredViewAsType(source, R.id.tv_selected_describe, "field 'mTvSelectedDescribe'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedTopicsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind hit the null check above.
    this.target = null;

    target.mIvSelected = null;
    target.mTvSelectedDescribe = null;
    target.mTvTitle = null;
  }
}
