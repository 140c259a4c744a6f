/*
 * Assigns a MyWorkChapterManagerAdapter.ViewHolder's row container, labels, action icons and drag
 * handle from its item layout on construction, and nulls them on unbind.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class MyWorkChapterManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWorkChapterManagerAdapter.ViewHolder target;

  @UiThread
  public MyWorkChapterManagerAdapter$ViewHolder_ViewBinding(
      MyWorkChapterManagerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The container is typed only as a ViewGroup; the adapter reads its left, top and translation
    // to map touch points when deciding whether a drag may start.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.imageViewNewest = Utils.findRequiredViewAsType(source, R.id.imageView_newest, "field 'imageViewNewest'", ImageView.class);
    target.textViewChapterName = Utils.findRequiredViewAsType(source, R.id.textView_chapter_name, "field 'textViewChapterName'", TextView.class);
    target.textViewChapterDate = Utils.findRequiredViewAsType(source, R.id.textView_chapter_date, "field 'textViewChapterDate'", TextView.class);
    target.imageViewEdit = Utils.findRequiredViewAsType(source, R.id.imageView_edit, "field 'imageViewEdit'", ImageView.class);
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.imageView_delete, "field 'imageViewDelete'", ImageView.class);
    target.imageViewSort = Utils.findRequiredViewAsType(source, R.id.imageView_sort, "field 'imageViewSort'", ImageView.class);
    // The drag handle is looked up without a type check because it is held as a plain View; drag
    // starts are tested against its bounds.
    target.viewDragHandler = Utils.findRequiredView(source, R.id.view_drag_handler, "field 'viewDragHandler'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkChapterManagerAdapter.ViewHolder target = this.target;
    // unbind can run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the inflated row.
    target.container = null;
    target.imageViewNewest = null;
    target.textViewChapterName = null;
    target.textViewChapterDate = null;
    target.imageViewEdit = null;
    target.imageViewDelete = null;
    target.imageViewSort = null;
    target.viewDragHandler = null;
  }
}
