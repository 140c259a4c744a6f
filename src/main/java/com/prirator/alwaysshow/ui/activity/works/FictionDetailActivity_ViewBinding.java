/*
 * Connects FictionDetailActivity's annotated fields to views found by id under a root view, and
 * routes six clickable views to target.onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and removes the
 * listeners, and may run only once.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;
import com.prirator.base.widget.ExpandableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FictionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private FictionDetailActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; tv_directory, rl_like and
   * rl_collect exist only here, as the activity has no fields for them.
   */
  private View viewTvComment;

  private View viewTvAuthorAttention;

  private View viewBtnStartRead;

  private View viewTvDirectory;

  private View viewRlLike;

  private View viewRlCollect;

  @UiThread
  public FictionDetailActivity_ViewBinding(FictionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FictionDetailActivity_ViewBinding(final FictionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    // Views that are both fields and click targets are looked up once, then cast, so one lookup
    // serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    viewTvComment = view;
    // DebouncingOnClickListener drops repeated clicks that come before it re-enables on a later
    // main-thread pass, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mTvIntroduction'", ExpandableTextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTotalRead = Utils.findRequiredViewAsType(source, R.id.tv_total_read, "field 'mTvTotalRead'", TextView.class);
    target.mTvTotalStar = Utils.findRequiredViewAsType(source, R.id.tv_total_star, "field 'mTvTotalStar'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mIvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'mIvAuthorIcon'", ImageView.class);
    target.mTvAuthorTitle = Utils.findRequiredViewAsType(source, R.id.tv_author_title, "field 'mTvAuthorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_author_attention, "field 'mTvAuthorAttention' and method 'onClick'");
    target.mTvAuthorAttention = Utils.castView(view, R.id.tv_author_attention, "field 'mTvAuthorAttention'", TextView.class);
    viewTvAuthorAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'mRlAuthor'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_read, "field 'mBtnStartRead' and method 'onClick'");
    target.mBtnStartRead = Utils.castView(view, R.id.btn_start_read, "field 'mBtnStartRead'", Button.class);
    viewBtnStartRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mTvNovelCount = Utils.findRequiredViewAsType(source, R.id.tv_novel_count, "field 'mTvNovelCount'", TextView.class);
    // tv_directory only routes clicks; the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_directory, "method 'onClick'");
    viewTvDirectory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'onClick'");
    viewRlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onClick'");
    viewRlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FictionDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.mIdFlowlayout = null;
    target.mRecycleView = null;
    target.mTvComment = null;
    target.mTvIntroduction = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvTotalRead = null;
    target.mTvTotalStar = null;
    target.mTvProgress = null;
    target.mIvAuthorIcon = null;
    target.mTvAuthorTitle = null;
    target.mTvAuthorAttention = null;
    target.mRlAuthor = null;
    target.mBtnStartRead = null;
    target.mIvBg = null;
    target.mToolbar = null;
    target.mTvLike = null;
    target.mTvCollect = null;
    target.mTvNovelCount = null;

    // Removing each listener stops the views from calling back into the activity once it is
    // unbound.
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvAuthorAttention.setOnClickListener(null);
    viewTvAuthorAttention = null;
    viewBtnStartRead.setOnClickListener(null);
    viewBtnStartRead = null;
    viewTvDirectory.setOnClickListener(null);
    viewTvDirectory = null;
    viewRlLike.setOnClickListener(null);
    viewRlLike = null;
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
  }
}
