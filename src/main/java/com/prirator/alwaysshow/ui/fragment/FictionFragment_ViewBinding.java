/*
 * Finds the fragment's tab layout, view pager, status bar view, tab background and floating button
 * in the inflated view and stores them in the fragment's fields. Clicks on the button go to the
 * fragment's onViewClicked. unbind reverses this: it nulls those fields and removes the click
 * listener, and it can run only once per binding.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.melnykov.fab.FloatingActionButton;
import com.prirator.alwaysshow.R;

public class FictionFragment_ViewBinding implements Unbinder {
  private FictionFragment target;

  /**
   * Kept apart from the fragment's typed field so unbind can still remove the listener after it
   * has cleared the fragment's reference.
   */
  private View semiTransparentView;

  @UiThread
  public FictionFragment_ViewBinding(final FictionFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.mViewTabBg = Utils.findRequiredView(source, R.id.view_tab_bg, "field 'mViewTabBg'");
    // Looked up as a plain View first, so the same reference serves the cast field, the stored
    // copy and the click listener.
    view = Utils.findRequiredView(source, R.id.semi_transparent, "field 'semiTransparent' and method 'onViewClicked'");
    target.semiTransparent = Utils.castView(view, R.id.semi_transparent, "field 'semiTransparent'", FloatingActionButton.class);
    semiTransparentView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FictionFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStatusBar = null;
    target.mViewTabBg = null;
    target.semiTransparent = null;

    semiTransparentView.setOnClickListener(null);
    semiTransparentView = null;
  }
}
