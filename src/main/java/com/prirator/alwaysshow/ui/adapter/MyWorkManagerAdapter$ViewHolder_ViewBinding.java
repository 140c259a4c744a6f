/*
 * Binds the views of a MyWorkManagerAdapter row holder. The constructor looks up each widget by id
 * inside the row's root view and stores it in the holder's fields, then sends clicks on the edit
 * label to the holder's onViewClicked. unbind reverses this by nulling the fields and detaching
 * the click listener, and it may run only once per binding object.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.prirator.alwaysshow.R;

public class MyWorkManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWorkManagerAdapter.ViewHolder target;

  /**
   * Kept so unbind can still remove the click listener from the edit view after the holder's own
   * field has been cleared.
   */
  private View viewTvEdit;

  @UiThread
  public MyWorkManagerAdapter$ViewHolder_ViewBinding(final MyWorkManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the row layout lacks this id or the view is
    // not of the given class; the quoted text names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.textViewWorkName = Utils.findRequiredViewAsType(source, R.id.textView_work_name, "field 'textViewWorkName'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textView_info, "field 'textViewInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.textViewLike = Utils.findRequiredViewAsType(source, R.id.textView_like, "field 'textViewLike'", TextView.class);
    target.textViewSee = Utils.findRequiredViewAsType(source, R.id.textView_see, "field 'textViewSee'", TextView.class);
    target.textViewCollect = Utils.findRequiredViewAsType(source, R.id.textView_collect, "field 'textViewCollect'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'textViewStatus'", TextView.class);
    target.tagContainerHot = Utils.findRequiredViewAsType(source, R.id.tagContainer_hot, "field 'tagContainerHot'", TagContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkManagerAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.textViewWorkName = null;
    target.textViewInfo = null;
    target.tvEdit = null;
    target.textViewLike = null;
    target.textViewSee = null;
    target.textViewCollect = null;
    target.textViewStatus = null;
    target.tagContainerHot = null;

    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
