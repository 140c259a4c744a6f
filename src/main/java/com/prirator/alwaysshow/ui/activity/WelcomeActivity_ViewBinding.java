/*
 * Connects WelcomeActivity's ad image, skip label and skip frame fields to the views in its
 * layout, and sends clicks on the image and on the skip frame to onViewClicked, which switches on
 * the view id. unbind reverses all of this and may run only once.
 */
package com.prirator.alwaysshow.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131755267;

  private View view2131755482;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the view is absent, and castView checks that it is an ImageView. The
    // view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'mIvAdvertising' and method 'onViewClicked'");
    target.mIvAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'mIvAdvertising'", ImageView.class);
    view2131755267 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // which keeps a double tap from repeating navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, with no click handler; SkipTimer writes the countdown into it.
    target.mTvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    // Skip frame, bound with the same find, cast, keep and listen steps as the image.
    view = Utils.findRequiredView(source, R.id.fl_jump, "field 'mFl_jump' and method 'onViewClicked'");
    target.mFl_jump = Utils.castView(view, R.id.fl_jump, "field 'mFl_jump'", FrameLayout.class);
    view2131755482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdvertising = null;
    target.mTvJump = null;
    target.mFl_jump = null;

    // Removing the listeners drops their references to the activity.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755482.setOnClickListener(null);
    view2131755482 = null;
  }
}
