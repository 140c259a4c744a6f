/*
 * Looks up the radio group and pager that OfflineWorkActivity declares, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.prirator.alwaysshow.ui.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;
import com.prirator.base.widget.NoScrollViewPager;

public class OfflineWorkActivity_ViewBinding implements Unbinder {
  private OfflineWorkActivity target;

  @UiThread
  public OfflineWorkActivity_ViewBinding(OfflineWorkActivity target) {
    // With no source given, lookups run against the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineWorkActivity_ViewBinding(OfflineWorkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mDownloadRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mDownloadRadioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineWorkActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadRadioGroup = null;
    target.viewPager = null;
  }
}
