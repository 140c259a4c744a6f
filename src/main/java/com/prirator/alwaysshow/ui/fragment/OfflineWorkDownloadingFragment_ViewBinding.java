/*
 * Binds the five views the downloading-list fragment needs and routes clicks on its clear-all and
 * start-all text views to the fragment's onViewClicked. The constructor fails with an exception if
 * any id is missing from the source layout. unbind may run only once; it nulls the fragment's
 * fields and removes both click listeners.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class OfflineWorkDownloadingFragment_ViewBinding implements Unbinder {
  private OfflineWorkDownloadingFragment target;

  /**
   * These two keep the clickable views so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewAllClear;

  private View viewAllStart;

  @UiThread
  public OfflineWorkDownloadingFragment_ViewBinding(final OfflineWorkDownloadingFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'textViewEmptyMessage'", TextView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textView_all_clear, "field 'textViewAllClear' and method 'onViewClicked'");
    target.textViewAllClear = Utils.castView(view, R.id.textView_all_clear, "field 'textViewAllClear'", TextView.class);
    viewAllClear = view;
    // Both listeners call the same onViewClicked, which switches on the view id; the debouncing
    // base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_all_start, "field 'textViewAllStart' and method 'onViewClicked'");
    target.textViewAllStart = Utils.castView(view, R.id.textView_all_start, "field 'textViewAllStart'", TextView.class);
    viewAllStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineWorkDownloadingFragment target = this.target;
    // The target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewEmptyMessage = null;
    target.viewEmpty = null;
    target.textViewAllClear = null;
    target.textViewAllStart = null;

    viewAllClear.setOnClickListener(null);
    viewAllClear = null;
    viewAllStart.setOnClickListener(null);
    viewAllStart = null;
  }
}
