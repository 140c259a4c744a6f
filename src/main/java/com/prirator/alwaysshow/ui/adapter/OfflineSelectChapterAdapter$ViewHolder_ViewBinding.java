/*
 * Binds the chapter name text and check image of an OfflineSelectChapterAdapter row into its
 * holder by id, and unbind nulls them; unbind may run only once per binding.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class OfflineSelectChapterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfflineSelectChapterAdapter.ViewHolder target;

  @UiThread
  public OfflineSelectChapterAdapter$ViewHolder_ViewBinding(
      OfflineSelectChapterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks this id or holds a view of another class there.
    target.chapterTextView = Utils.findRequiredViewAsType(source, R.id.textView_chapterName, "field 'chapterTextView'", TextView.class);
    target.selectImageView = Utils.findRequiredViewAsType(source, R.id.imageView_check, "field 'selectImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineSelectChapterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterTextView = null;
    target.selectImageView = null;
  }
}
