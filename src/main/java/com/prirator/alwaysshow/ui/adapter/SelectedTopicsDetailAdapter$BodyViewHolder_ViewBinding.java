/*
 * Binds a SelectedTopicsDetailAdapter.BodyViewHolder's seven view fields, covering the work's
 * cover, title, text, author avatar and name, tag flow layout and whole-row container, to views in
 * an item view, and nulls them on unbind. Every lookup is required, so the item layout must hold
 * each id with a matching view type, or construction fails.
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

public class SelectedTopicsDetailAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private SelectedTopicsDetailAdapter.BodyViewHolder target;

  @UiThread
  public SelectedTopicsDetailAdapter$BodyViewHolder_ViewBinding(
      SelectedTopicsDetailAdapter.BodyViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'mIvAuthorIcon'", ImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    // The tag area must be a TagFlowLayout, since the holder sets a tag adapter on it.
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedTopicsDetailAdapter.BodyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw at the check above.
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
