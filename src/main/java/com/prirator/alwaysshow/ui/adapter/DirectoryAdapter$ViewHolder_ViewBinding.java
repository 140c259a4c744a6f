/*
 * Looks up the four views of a chapter directory row by id and stores them in a
 * DirectoryAdapter.ViewHolder, then nulls them in unbind. A second unbind throws
 * IllegalStateException because the target is already gone.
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

public class DirectoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private DirectoryAdapter.ViewHolder target;

  @UiThread
  public DirectoryAdapter$ViewHolder_ViewBinding(DirectoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing under source or the view has another
    // class.
    target.mTvDirectory = Utils.findRequiredViewAsType(source, R.id.tv_directory, "field 'mTvDirectory'", TextView.class);
    target.mIvReading = Utils.findRequiredViewAsType(source, R.id.iv_reading, "field 'mIvReading'", ImageView.class);
    target.mIvNewestIcon = Utils.findRequiredViewAsType(source, R.id.iv_newest_icon, "field 'mIvNewestIcon'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so the fields can be nulled after the target field is cleared.
    DirectoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDirectory = null;
    target.mIvReading = null;
    target.mIvNewestIcon = null;
    target.mTvDate = null;
  }
}
