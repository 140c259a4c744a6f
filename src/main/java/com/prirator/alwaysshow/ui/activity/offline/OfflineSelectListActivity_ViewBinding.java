/*
 * Binds the selection activity's annotated views and its three click targets to the layout in
 * Butter Knife's generated-binding style. The constructor finds each required view under a root,
 * assigns it into the activity's package-visible fields and sets debounced listeners that forward
 * to onViewClicked. unbind nulls those fields and detaches the listeners, and it throws if called
 * twice.
 */
package com.prirator.alwaysshow.ui.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class OfflineSelectListActivity_ViewBinding implements Unbinder {
  private OfflineSelectListActivity target;

  /**
   * Holds the textView_downloading view so its listener can be cleared in unbind.
   */
  private View startDownloadingView;

  private View selectAllView;

  private View startDownloadView;

  @UiThread
  public OfflineSelectListActivity_ViewBinding(OfflineSelectListActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineSelectListActivity_ViewBinding(final OfflineSelectListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with this description naming the field and click
    // method in the message.
    view = Utils.findRequiredView(source, R.id.textView_downloading, "field 'textViewDownloading' and method 'onViewClicked'");
    target.textViewDownloading = Utils.castView(view, R.id.textView_downloading, "field 'textViewDownloading'", TextView.class);
    startDownloadingView = view;
    // Rapid repeated taps are collapsed by the debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textViewNum = Utils.findRequiredViewAsType(source, R.id.textView_num, "field 'textViewNum'", TextView.class);
    target.textViewTotalSelectCount = Utils.findRequiredViewAsType(source, R.id.textView_total_select_count, "field 'textViewTotalSelectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_select_all, "field 'textViewSelectAll' and method 'onViewClicked'");
    target.textViewSelectAll = Utils.castView(view, R.id.textView_select_all, "field 'textViewSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewHasSelectCount = Utils.findRequiredViewAsType(source, R.id.textView_has_select_count, "field 'textViewHasSelectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_start_download, "field 'textViewStartDownload' and method 'onViewClicked'");
    target.textViewStartDownload = Utils.castView(view, R.id.textView_start_download, "field 'textViewStartDownload'", TextView.class);
    startDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The mask field is typed as View, so no cast is needed after the lookup.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask_frame, "field 'viewMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineSelectListActivity target = this.target;
    // The target is cleared before any fields, so a second unbind fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDownloading = null;
    target.textViewNum = null;
    target.textViewTotalSelectCount = null;
    target.textViewSelectAll = null;
    target.recyclerView = null;
    target.textViewHasSelectCount = null;
    target.textViewStartDownload = null;
    target.viewMask = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    startDownloadingView.setOnClickListener(null);
    startDownloadingView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    startDownloadView.setOnClickListener(null);
    startDownloadView = null;
  }
}
