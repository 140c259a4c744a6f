/*
 * Connects SelectorDefaultCoverImageActivity's annotated fields and its back-button click to the
 * views of its layout, and undoes that in unbind. Each view is looked up by id under the given
 * source view and cast to the field's type, and the back view gets a debouncing click listener
 * that calls onViewClicked and is kept so unbind can detach it.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class SelectorDefaultCoverImageActivity_ViewBinding implements Unbinder {
  private SelectorDefaultCoverImageActivity target;

  private View backClickView;

  @UiThread
  public SelectorDefaultCoverImageActivity_ViewBinding(SelectorDefaultCoverImageActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectorDefaultCoverImageActivity_ViewBinding(final SelectorDefaultCoverImageActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.picture_left_back, "field 'pictureLeftBack' and method 'onViewClicked'");
    target.pictureLeftBack = Utils.castView(view, R.id.picture_left_back, "field 'pictureLeftBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pictureRecycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'pictureRecycler'", RecyclerView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorDefaultCoverImageActivity target = this.target;
    // A second call to unbind throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureLeftBack = null;
    target.pictureRecycler = null;
    target.viewEmpty = null;
    target.tvEmpty = null;

    // The kept back view lets the listener, which refers to the activity, be removed after the
    // field references are dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
