/*
 * Wires SearchRecordFragment's clear-record text view and tag flow layout into its fields and
 * routes taps on the text view to its onClick. unbind undoes all of this.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchRecordFragment_ViewBinding implements Unbinder {
  private SearchRecordFragment target;

  private View viewClearRecord;

  @UiThread
  public SearchRecordFragment_ViewBinding(final SearchRecordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear_record, "field 'mTvClearRecord' and method 'onClick'");
    target.mTvClearRecord = Utils.castView(view, R.id.tv_clear_record, "field 'mTvClearRecord'", TextView.class);
    // Kept so unbind can detach the click listener after the fragment's fields are cleared.
    viewClearRecord = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the current one
    // has been dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClearRecord = null;
    target.mIdFlowlayout = null;

    // Removing the listener stops a tap after unbind from reaching a fragment whose view fields
    // are now null.
    viewClearRecord.setOnClickListener(null);
    viewClearRecord = null;
  }
}
