/*
 * Connects MyWorkListManagerActivity's annotated fields to views in its layout and sends taps on
 * the contribute link and the become-author button to onViewClicked. The constructor must run
 * after the layout is set. unbind clears every field and listener the constructor set, and can run
 * only once.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;

public class MyWorkListManagerActivity_ViewBinding implements Unbinder {
  private MyWorkListManagerActivity target;

  private View contributeView;
  private View becomeAuthorView;

  @UiThread
  public MyWorkListManagerActivity_ViewBinding(MyWorkListManagerActivity target) {
    // Without an explicit root, it looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkListManagerActivity_ViewBinding(final MyWorkListManagerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field if the id is absent; the description
    // strings only feed that message.
    view = Utils.findRequiredView(source, R.id.textView_contibute, "field 'textViewContibute' and method 'onViewClicked'");
    target.textViewContibute = Utils.castView(view, R.id.textView_contibute, "field 'textViewContibute'", TextView.class);
    // Clickable views are kept so that unbind can detach their listeners.
    contributeView = view;
    // Debouncing ignores clicks that arrive before the previous one has been handled, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.textViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'textViewEmptyMessage'", TextView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_become_author, "field 'buttonBecomeAuthor' and method 'onViewClicked'");
    target.buttonBecomeAuthor = Utils.castView(view, R.id.button_become_author, "field 'buttonBecomeAuthor'", Button.class);
    becomeAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewEmptyOut = Utils.findRequiredViewAsType(source, R.id.view_empty_out, "field 'viewEmptyOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkListManagerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewContibute = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.textViewEmptyMessage = null;
    target.viewEmpty = null;
    target.buttonBecomeAuthor = null;
    target.viewEmptyOut = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    contributeView.setOnClickListener(null);
    contributeView = null;
    becomeAuthorView.setOnClickListener(null);
    becomeAuthorView = null;
  }
}
