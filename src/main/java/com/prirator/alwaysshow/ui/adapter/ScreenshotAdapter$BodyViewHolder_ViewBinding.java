/*
 * Binds a ScreenshotAdapter.BodyViewHolder's screenshot and delete image fields to views found in
 * an item view, and clears them on unbind. Both lookups are required, so the item layout must hold
 * both ids as ImageViews.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class ScreenshotAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private ScreenshotAdapter.BodyViewHolder target;

  @UiThread
  public ScreenshotAdapter$BodyViewHolder_ViewBinding(ScreenshotAdapter.BodyViewHolder target,
      View source) {
    this.target = target;

    target.mIvScreenShot = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot, "field 'mIvScreenShot'", ImageView.class);
    target.mIvScreenShotDelete = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot_delete, "field 'mIvScreenShotDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenshotAdapter.BodyViewHolder target = this.target;
    // unbind can succeed once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvScreenShot = null;
    target.mIvScreenShotDelete = null;
  }
}
