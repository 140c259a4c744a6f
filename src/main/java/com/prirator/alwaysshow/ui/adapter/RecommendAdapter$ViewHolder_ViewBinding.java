/*
 * Binds a RecommendAdapter.ViewHolder's icon and name fields to views found in an item view, and
 * clears them again on unbind. The constructor fills both fields, and unbind drops the held holder
 * before nulling its fields, so a second unbind throws.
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

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view is not an ImageView, so
    // the layout and the field type must match.
    target.mIvRecommendIcon = Utils.findRequiredViewAsType(source, R.id.iv_recommend_icon, "field 'mIvRecommendIcon'", ImageView.class);
    target.mTvRecommendName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'mTvRecommendName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRecommendIcon = null;
    target.mTvRecommendName = null;
  }
}
