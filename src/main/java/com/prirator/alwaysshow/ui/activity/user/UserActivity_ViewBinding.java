/*
 * Looks up every view UserActivity declares and assigns it to its fields. The info and follow text
 * views also get click handlers that forward to onViewClicked. Those two views are kept so unbind
 * can detach their listeners along with clearing the fields.
 */
package com.prirator.alwaysshow.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View infoClickView;

  private View focusClickView;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // With no source given, lookups run against the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.ivBG = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBG'", ImageView.class);
    target.viewpagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpagerRecyclerView'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabs'", XTabLayout.class);
    target.viewPicture = Utils.findRequiredViewAsType(source, R.id.view_picture, "field 'viewPicture'", ImageView.class);
    target.textViewNickname = Utils.findRequiredViewAsType(source, R.id.textView_nickname, "field 'textViewNickname'", TextView.class);
    // findRequiredView followed by castView leaves the raw view in view, so the listener is set on
    // the same object that the field holds.
    target.textViewInfo = Utils.castView(view = Utils.findRequiredView(source, R.id.textView_info, "field 'textViewInfo' and method 'onViewClicked'"), R.id.textView_info, "field 'textViewInfo'", TextView.class);
    infoClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so double taps do not open two pages or send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textViewFocus = Utils.castView(view = Utils.findRequiredView(source, R.id.textView_focus, "field 'textViewFocus' and method 'onViewClicked'"), R.id.textView_focus, "field 'textViewFocus'", TextView.class);
    focusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBG = null;
    target.viewpagerRecyclerView = null;
    target.tabs = null;
    target.viewPicture = null;
    target.textViewNickname = null;
    target.textViewInfo = null;
    target.textViewFocus = null;
    target.mAppBar = null;
    target.mSwipeRefreshLayout = null;

    // Detaching the listeners drops their references to the activity.
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    focusClickView.setOnClickListener(null);
    focusClickView = null;
  }
}
