/*
 * Binds the recycler view and empty-view layout of OfflineWorkHasDownloadFragment into its fields
 * when constructed and clears them in unbind. The constructor must run on the inflated layout,
 * since each lookup is required and fails when its id is absent from source.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class OfflineWorkHasDownloadFragment_ViewBinding implements Unbinder {
  private OfflineWorkHasDownloadFragment target;

  @UiThread
  public OfflineWorkHasDownloadFragment_ViewBinding(OfflineWorkHasDownloadFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineWorkHasDownloadFragment target = this.target;
    // target is nulled just below, so a second call ends here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewEmpty = null;
  }
}
