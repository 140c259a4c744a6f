/*
 * Binds WebActivity's progress bar field to the view with id progressBar and clears it again on
 * unbind.
 */
package com.prirator.alwaysshow.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class WebActivity_ViewBinding implements Unbinder
{
  private WebActivity activity;

  @UiThread
  public WebActivity_ViewBinding(WebActivity activity)
  {
    // When no root view is given, the lookup runs on the activity's window decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity activity, View view)
  {
    this.activity = activity;

    activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    WebActivity target = activity;
    // Calling unbind twice throws, because the first call has already nulled activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mProgressBar = null;
  }
}
