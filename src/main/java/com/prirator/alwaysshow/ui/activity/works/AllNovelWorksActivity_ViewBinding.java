/*
 * Connects AllNovelWorksActivity's tab layout and view pager fields to views found by id,
 * searching the activity's decor view by default, and unbind clears those fields again.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;

public class AllNovelWorksActivity_ViewBinding implements Unbinder {
  private AllNovelWorksActivity target;

  @UiThread
  public AllNovelWorksActivity_ViewBinding(AllNovelWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllNovelWorksActivity_ViewBinding(AllNovelWorksActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field named in the
    // message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllNovelWorksActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
