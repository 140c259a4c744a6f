/*
 * Binds MainActivity's pager and tab layout fields to their views by id, and clears both again on
 * unbind.
 */
package com.prirator.alwaysshow.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.base.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder
{
  private MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity)
  {
    // When no root view is given, the lookup runs on the activity's window decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View view)
  {
    this.activity = activity;

    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MainActivity target = activity;
    // A second unbind fails fast, because the first call has already nulled activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
