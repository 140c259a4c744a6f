/*
 * Connects a ReadMoreAdapter row holder to its seven views. The constructor finds each one by id
 * in the row root and assigns it to the matching field: two images, three texts, the tag flow
 * layout and the whole-row container. unbind nulls the same fields and throws if the binding was
 * already cleared.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReadMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadMoreAdapter.ViewHolder target;

  @UiThread
  public ReadMoreAdapter$ViewHolder_ViewBinding(ReadMoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or the view is not the expected
    // class; the quoted field name goes into that error.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'mIvAuthorIcon'", ImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvAuthorIcon = null;
    target.mTvAuthorName = null;
    target.mIdFlowlayout = null;
    target.mRlAll = null;
  }
}
