/*
 * Binds the four views of an OfflineDownloadingAdapter row into its holder by id, and unbind
 * clears them again; there are no listeners to detach.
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

public class OfflineDownloadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfflineDownloadingAdapter.ViewHolder target;

  @UiThread
  public OfflineDownloadingAdapter$ViewHolder_ViewBinding(
      OfflineDownloadingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textViewWorkname = Utils.findRequiredViewAsType(source, R.id.textView_workname, "field 'textViewWorkname'", TextView.class);
    target.textViewFrom = Utils.findRequiredViewAsType(source, R.id.textView_from, "field 'textViewFrom'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'textViewStatus'", TextView.class);
    // The field named textViewControl is looked up as an ImageView, matching its declared type in
    // the holder; a different widget class under this id fails at bind time.
    target.textViewControl = Utils.findRequiredViewAsType(source, R.id.textView_control, "field 'textViewControl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDownloadingAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewWorkname = null;
    target.textViewFrom = null;
    target.textViewStatus = null;
    target.textViewControl = null;
  }
}
