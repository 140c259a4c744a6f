/*
 * Looks up a discover group row's name text, icon and TagFlowLayout by id and stores them in a
 * DiscoverAdapter.ViewHolder. unbind clears them once; a second call throws IllegalStateException.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class DiscoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only until the first unbind.
   */
  private DiscoverAdapter.ViewHolder target;

  @UiThread
  public DiscoverAdapter$ViewHolder_ViewBinding(DiscoverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvDiscoverGroupName = Utils.findRequiredViewAsType(source, R.id.tv_discover_group_name, "field 'mTvDiscoverGroupName'", TextView.class);
    target.mIvDiscoverGroupIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_group_icon, "field 'mIvDiscoverGroupIcon'", ImageView.class);
    // The view under id_flowlayout must be a TagFlowLayout, or this lookup throws an error naming
    // mIdFlowlayout.
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after the target field is cleared.
    DiscoverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDiscoverGroupName = null;
    target.mIvDiscoverGroupIcon = null;
    target.mIdFlowlayout = null;
  }
}
