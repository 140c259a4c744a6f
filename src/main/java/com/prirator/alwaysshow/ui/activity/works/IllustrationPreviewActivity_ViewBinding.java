/*
 * Wires an IllustrationPreviewActivity to its layout. The constructor looks up the page-index text
 * view and the view pager by id and stores them in the activity's fields. It also attaches a
 * debounced click listener to the back view that calls onViewClicked. unbind reverses all of this
 * and works only once; a second call throws.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class IllustrationPreviewActivity_ViewBinding implements Unbinder {
  private IllustrationPreviewActivity target;

  /**
   * Kept so that unbind can later detach the click listener from the back view.
   */
  private View ivBackView;

  @UiThread
  public IllustrationPreviewActivity_ViewBinding(IllustrationPreviewActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IllustrationPreviewActivity_ViewBinding(final IllustrationPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'mTvPageIndex'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // findRequiredView throws if the id is absent from the layout, and its message names the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IllustrationPreviewActivity target = this.target;
    // Because target is cleared just below, a second unbind call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageIndex = null;
    target.viewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
