/*
 * Looks up the seven views of a comment list row by id and stores them in the matching fields of a
 * CommentListAdapter.ViewHolder, then clears those fields again in unbind. The constructor does
 * all the lookups at once. unbind works only once: it drops the target, so a second call finds
 * null and throws IllegalStateException.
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

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CommentListAdapter.ViewHolder target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // under source or the view is not of the given class, so a layout change shows up here when
    // the row is built.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'mRlUser'", RelativeLayout.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mTvCommentNikeName = Utils.findRequiredViewAsType(source, R.id.tv_comment_nike_name, "field 'mTvCommentNikeName'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the holder's view fields can
    // still be nulled below.
    CommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserIcon = null;
    target.mTvDate = null;
    target.mRlUser = null;
    target.mTvCommentContent = null;
    target.mTvCommentNikeName = null;
    target.mTvCommentCount = null;
    target.mTvLikeCount = null;
  }
}
