/*
 * Locates SearchActivity's search view, fragment container and status bar view from a root view
 * and assigns them to its fields. unbind() releases all three. The status bar is fetched as a
 * plain View because only View members are needed.
 */
package com.prirator.alwaysshow.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.widget.SearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Throws if unbind has already run, since the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mFlContainer = null;
    target.mStatusBar = null;
  }
}
