/*
 * Connects the fields of WorkReadHistoryAdapter.ViewHolder to views in a history row by resource
 * ID. ButterKnife.bind in that holder's constructor locates this class by its name. unbind later
 * nulls all seven fields and the stored holder.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class WorkReadHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the same holder. It becomes null after the first unbind.
   */
  private WorkReadHistoryAdapter.ViewHolder target;

  @UiThread
  public WorkReadHistoryAdapter$ViewHolder_ViewBinding(WorkReadHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row lacks the ID or the view has another class, and the error
    // message names the field. This ties the holder's fields to the ids in
    // item_work_read_history_layout.
    target.mIvWorksIcon = Utils.findRequiredViewAsType(source, R.id.iv_works_icon, "field 'mIvWorksIcon'", ImageView.class);
    target.mTvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'mTvWorksTitle'", TextView.class);
    target.mTvReadProgress = Utils.findRequiredViewAsType(source, R.id.tv_read_progress, "field 'mTvReadProgress'", TextView.class);
    target.mIvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'mIvAuthorIcon'", ImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mBtnReadContinue = Utils.findRequiredViewAsType(source, R.id.btn_read_continue, "field 'mBtnReadContinue'", Button.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkReadHistoryAdapter.ViewHolder target = this.target;
    // A repeated unbind fails loudly here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWorksIcon = null;
    target.mTvWorksTitle = null;
    target.mTvReadProgress = null;
    target.mIvAuthorIcon = null;
    target.mTvAuthorName = null;
    target.mBtnReadContinue = null;
    target.mRlContent = null;
  }
}
