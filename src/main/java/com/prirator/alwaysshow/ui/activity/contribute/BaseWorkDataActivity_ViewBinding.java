/*
 * Binds BaseWorkDataActivity's fields to views found by id under the decor view or a given root.
 * Clicks on the send, cover and tag-goto views are routed to onViewClicked. unbind clears the
 * fields and detaches those listeners. It is meant to be built once after the layout is set and
 * unbound exactly once.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.prirator.alwaysshow.R;

public class BaseWorkDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseWorkDataActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fields are
   * cleared.
   */
  private View sendClickView;
  private View coverClickView;
  private View tagGotoClickView;

  @UiThread
  public BaseWorkDataActivity_ViewBinding(BaseWorkDataActivity target) {
    // With no root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWorkDataActivity_ViewBinding(final BaseWorkDataActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding; a missing or wrongly typed view
    // makes the Butter Knife helpers throw, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.textView_send, "field 'textViewSend' and method 'onViewClicked'");
    target.textViewSend = Utils.castView(view, R.id.textView_send, "field 'textViewSend'", TextView.class);
    sendClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    coverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast.
    target.etWorkName = Utils.findRequiredViewAsType(source, R.id.et_work_name, "field 'etWorkName'", EditText.class);
    target.etWorkDescription = Utils.findRequiredViewAsType(source, R.id.et_work_description, "field 'etWorkDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_tag_goto, "field 'viewTagGoto' and method 'onViewClicked'");
    target.viewTagGoto = Utils.castView(view, R.id.view_tag_goto, "field 'viewTagGoto'", RelativeLayout.class);
    tagGotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", TagContainerLayout.class);
    target.radioButtonVisible = Utils.findRequiredViewAsType(source, R.id.radioButton_visible, "field 'radioButtonVisible'", RadioButton.class);
    target.radioButtonInvisible = Utils.findRequiredViewAsType(source, R.id.radioButton_invisible, "field 'radioButtonInvisible'", RadioButton.class);
    target.radioGroupStatus = Utils.findRequiredViewAsType(source, R.id.radioGroup_status, "field 'radioGroupStatus'", RadioGroup.class);
    target.radioButtonUnfinished = Utils.findRequiredViewAsType(source, R.id.radioButton_unfinished, "field 'radioButtonUnfinished'", RadioButton.class);
    target.btnWorkFinished = Utils.findRequiredViewAsType(source, R.id.btn_work_finished, "field 'btnWorkFinished'", RadioButton.class);
    target.radioGroupFinish = Utils.findRequiredViewAsType(source, R.id.radioGroup_finish, "field 'radioGroupFinish'", RadioGroup.class);
    target.viewEditWork = Utils.findRequiredViewAsType(source, R.id.view_edit_work, "field 'viewEditWork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWorkDataActivity target = this.target;
    // A second unbind fails fast rather than clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSend = null;
    target.ivCover = null;
    target.etWorkName = null;
    target.etWorkDescription = null;
    target.viewTagGoto = null;
    target.tagContainer = null;
    target.radioButtonVisible = null;
    target.radioButtonInvisible = null;
    target.radioGroupStatus = null;
    target.radioButtonUnfinished = null;
    target.btnWorkFinished = null;
    target.radioGroupFinish = null;
    target.viewEditWork = null;

    // Removing the listeners drops the anonymous classes that still hold the activity through
    // target.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    tagGotoClickView.setOnClickListener(null);
    tagGotoClickView = null;
  }
}
