/*
 * Binds the seven views of an AllNovelWorksAdapter.ViewHolder by resource ID and sets them back to
 * null on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws with
 * the field name in its message when the ID is missing or the view has another type. The row
 * layout must therefore provide all seven IDs with these widget types.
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

public class AllNovelWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllNovelWorksAdapter.ViewHolder target;

  @UiThread
  public AllNovelWorksAdapter$ViewHolder_ViewBinding(AllNovelWorksAdapter.ViewHolder target,
      View source) {
    this.target = target;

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
    AllNovelWorksAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, a repeated unbind throws instead of running
    // twice; the view fields are cleared afterwards so the holder no longer holds the views.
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
