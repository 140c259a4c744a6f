/*
 * Binds a ReadMoreActivity to its views. It finds the required RecyclerView and stores it in
 * mRecycleView. It also routes debounced clicks on the search view to onClick, passing the clicked
 * view. unbind clears the field, removes the listener and throws on a second call.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class ReadMoreActivity_ViewBinding implements Unbinder {
  private ReadMoreActivity target;

  /**
   * Held only so that unbind can remove the listener set on it.
   */
  private View ivSearchView;

  @UiThread
  public ReadMoreActivity_ViewBinding(ReadMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadMoreActivity_ViewBinding(final ReadMoreActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view through so that onClick can compare its id with the search id.
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
