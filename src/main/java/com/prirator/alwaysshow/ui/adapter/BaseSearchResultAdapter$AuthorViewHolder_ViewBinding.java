/*
 * Binds the avatar, name and follow-toggle text views of BaseSearchResultAdapter.AuthorViewHolder,
 * and sets them back to null on unbind. A missing or wrongly typed ID in the author row layout
 * makes findRequiredViewAsType throw while the holder is being built.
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

public class BaseSearchResultAdapter$AuthorViewHolder_ViewBinding implements Unbinder {
  private BaseSearchResultAdapter.AuthorViewHolder target;

  @UiThread
  public BaseSearchResultAdapter$AuthorViewHolder_ViewBinding(
      BaseSearchResultAdapter.AuthorViewHolder target, View source) {
    this.target = target;

    target.mIvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'mIvAuthorIcon'", ImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mTvAuthorAttention = Utils.findRequiredViewAsType(source, R.id.tv_author_attention, "field 'mTvAuthorAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchResultAdapter.AuthorViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAuthorIcon = null;
    target.mTvAuthorName = null;
    target.mTvAuthorAttention = null;
  }
}
