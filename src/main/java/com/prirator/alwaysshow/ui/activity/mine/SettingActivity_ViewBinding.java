/*
 * Binds SettingActivity's view fields and click handling to views found by id in a root view, and
 * undoes the binding on unbind. The constructor looks up each required view and casts it to its
 * field's type. For the five clickable views it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards to SettingActivity.onClick. unbind nulls the activity's
 * fields, detaches those listeners and clears its own references, so it can succeed only once.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * This and the other view fields below are kept only so unbind can detach the click listeners
   * after the activity's fields are nulled.
   */
  private View viewClearCache;

  private View viewModifyPassword;

  private View viewAboutUs;

  private View viewBindPhone;

  private View viewExit;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with a message naming the field, when the id is missing from
    // the layout or the view has another type, so a layout mismatch fails at bind time.
    target.mRlReceiveMessage = Utils.findRequiredViewAsType(source, R.id.rl_received_message_notify, "field 'mRlReceiveMessage'", RelativeLayout.class);
    target.mToggleBtnUseData = Utils.findRequiredViewAsType(source, R.id.toggle_btn_use_3g, "field 'mToggleBtnUseData'", ToggleButton.class);
    target.mRlDownloadByDataTraffic = Utils.findRequiredViewAsType(source, R.id.rl_download_by_data_traffic, "field 'mRlDownloadByDataTraffic'", RelativeLayout.class);
    // For clickable views, lookup and cast are separate steps so the untyped view can be kept for
    // the listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    viewClearCache = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "field 'mRlModifyPassword' and method 'onClick'");
    target.mRlModifyPassword = Utils.castView(view, R.id.rl_modify_password, "field 'mRlModifyPassword'", RelativeLayout.class);
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mRlBindPhone' and method 'onClick'");
    target.mRlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'mRlBindPhone'", RelativeLayout.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onClick'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToggleReceivedMessageNotify = Utils.findRequiredViewAsType(source, R.id.toggle_received_message_notify, "field 'mToggleReceivedMessageNotify'", ToggleButton.class);
    target.mTextViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textView_phone_number, "field 'mTextViewPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlReceiveMessage = null;
    target.mToggleBtnUseData = null;
    target.mRlDownloadByDataTraffic = null;
    target.mRlClearCache = null;
    target.mRlModifyPassword = null;
    target.mRlAboutUs = null;
    target.mRlBindPhone = null;
    target.mBtnExit = null;
    target.mToggleReceivedMessageNotify = null;
    target.mTextViewPhoneNumber = null;

    // Clearing the listeners removes the views' references to the activity through the anonymous
    // listener classes.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
