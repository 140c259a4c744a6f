/*
 * Looks up each view field of DrawingDetailActivity by id under a root view and assigns it to the
 * activity. It also routes taps on the follow, love, message and collect views to the activity's
 * onClick through debouncing listeners. unbind reverses all of this, clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;
import com.prirator.base.widget.ExpandableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DrawingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DrawingDetailActivity target;

  /**
   * The four click views are kept so unbind can detach their listeners.
   */
  private View attentionView;
  private View loveView;
  private View messageView;
  private View collectView;

  @UiThread
  public DrawingDetailActivity_ViewBinding(DrawingDetailActivity target) {
    // Searches the window's decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawingDetailActivity_ViewBinding(final DrawingDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mTvDrawingTitle = Utils.findRequiredViewAsType(source, R.id.tv_drawing_title, "field 'mTvDrawingTitle'", TextView.class);
    target.mIvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'mIvAuthorIcon'", ImageView.class);
    target.mTvAuthorTitle = Utils.findRequiredViewAsType(source, R.id.tv_author_title, "field 'mTvAuthorTitle'", TextView.class);
    View view;
    // A view that takes clicks is found once, cast into its field, kept for unbind, and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_author_attention, "field 'mTvAuthorAttention' and method 'onClick'");
    target.mTvAuthorAttention = Utils.castView(view, R.id.tv_author_attention, "field 'mTvAuthorAttention'", TextView.class);
    attentionView = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'mRlAuthor'", RelativeLayout.class);
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mTvIntroduction'", ExpandableTextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_love, "field 'mTvLove' and method 'onClick'");
    target.mTvLove = Utils.castView(view, R.id.tv_love, "field 'mTvLove'", TextView.class);
    loveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onClick'");
    target.mTvMessage = Utils.castView(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawingDetailActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDrawingTitle = null;
    target.mIvAuthorIcon = null;
    target.mTvAuthorTitle = null;
    target.mTvAuthorAttention = null;
    target.mRlAuthor = null;
    target.mIdFlowlayout = null;
    target.mTvIntroduction = null;
    target.mRecycleView = null;
    target.mTvLove = null;
    target.mTvMessage = null;
    target.mTvCollect = null;

    // Removing the listeners drops their hold on the activity, which each listener captured as
    // target.
    attentionView.setOnClickListener(null);
    attentionView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
