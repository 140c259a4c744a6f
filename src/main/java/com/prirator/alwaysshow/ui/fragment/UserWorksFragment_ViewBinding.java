/*
 * Binds UserWorksFragment's swipe layout, list, empty-message text, empty view and image into its
 * fields. It fails fast if any id is missing from the inflated layout, and unbind nulls all five.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;

public class UserWorksFragment_ViewBinding implements Unbinder {
  private UserWorksFragment target;

  @UiThread
  public UserWorksFragment_ViewBinding(UserWorksFragment target, View source) {
    this.target = target;

    // The list carries the swipe_target id, which SwipeToLoadLayout uses to find its scrolling
    // child.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.textViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'textViewEmptyMessage'", TextView.class);
    // viewEmpty is declared as a plain View, so no type cast is needed.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWorksFragment target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.textViewEmptyMessage = null;
    target.viewEmpty = null;
    target.mImageView2 = null;
  }
}
