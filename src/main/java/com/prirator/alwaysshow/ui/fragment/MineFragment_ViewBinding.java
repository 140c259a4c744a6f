/*
 * Wires the views of a MineFragment's layout into the fragment's fields and routes clicks on ten
 * of them to the fragment's single onClick method. The constructor looks up each view by id in the
 * given root view and casts it to the field's type. For clickable views it also keeps the view in
 * a private field, so that unbind can later detach its listener. unbind may be called at most
 * once, after which the fragment's view fields are null and none of the ten views holds a listener
 * pointing back to the fragment.
 */
package com.prirator.alwaysshow.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared and makes a second unbind fail.
   */
  private MineFragment target;

  /**
   * The ten view fields below keep each clicked view apart from the fragment's typed fields, so
   * unbind can remove listeners even for a view with no fragment field, such as the one bound to
   * rl_work.
   */
  private View viewNikeName;

  private View viewHistory;

  private View viewDownLoad;

  private View viewCollect;

  private View viewPersonPage;

  private View viewNotify;

  private View viewFeedBack;

  private View viewSetting;

  private View viewBackGround;

  private View viewWork;

  /**
   * The source root must contain every listed id; a required lookup fails with an exception naming
   * the field or method in its description string, rather than leaving a field null.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mIvHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'mIvHeadPic'", ImageView.class);
    // Clickable views are found once as plain Views and then cast for the typed field, so the same
    // instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_nike_name, "field 'mTvNikeName' and method 'onClick'");
    target.mTvNikeName = Utils.castView(view, R.id.tv_nike_name, "field 'mTvNikeName'", TextView.class);
    viewNikeName = view;
    // Each listener is a Butter Knife DebouncingOnClickListener, which drops rapid repeated
    // clicks, and every one forwards to the same onClick, which must tell views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'mLlHistory' and method 'onClick'");
    target.mLlHistory = Utils.castView(view, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down_load, "field 'mLlDownLoad' and method 'onClick'");
    target.mLlDownLoad = Utils.castView(view, R.id.ll_down_load, "field 'mLlDownLoad'", LinearLayout.class);
    viewDownLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect' and method 'onClick'");
    target.mLlCollect = Utils.castView(view, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views looked up with findRequiredViewAsType, like this one, get a field only and no
    // listener, so unbind just nulls them.
    target.mIvPersonHomePage = Utils.findRequiredViewAsType(source, R.id.iv_person_home_page, "field 'mIvPersonHomePage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_page, "field 'mRlPersonPage' and method 'onClick'");
    target.mRlPersonPage = Utils.castView(view, R.id.rl_person_page, "field 'mRlPersonPage'", RelativeLayout.class);
    viewPersonPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'mIvNotify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_notify, "field 'mRlNotify' and method 'onClick'");
    target.mRlNotify = Utils.castView(view, R.id.rl_notify, "field 'mRlNotify'", RelativeLayout.class);
    viewNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvFeedBackPage = Utils.findRequiredViewAsType(source, R.id.iv_feed_back_page, "field 'mIvFeedBackPage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'mRlFeedBack' and method 'onClick'");
    target.mRlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'mRlFeedBack'", RelativeLayout.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onClick'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_ground, "field 'mIvBackGround' and method 'onClick'");
    target.mIvBackGround = Utils.castView(view, R.id.iv_back_ground, "field 'mIvBackGround'", ImageView.class);
    viewBackGround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvEditIcon = Utils.findRequiredViewAsType(source, R.id.iv_edit_icon, "field 'mIvEditIcon'", ImageView.class);
    target.mTvUserProfile = Utils.findRequiredViewAsType(source, R.id.tv_user_profile, "field 'mTvUserProfile'", TextView.class);
    target.tvNotifyCount = Utils.findRequiredViewAsType(source, R.id.tv_notify_count, "field 'tvNotifyCount'", TextView.class);
    // Only a click handler is bound for rl_work; the fragment has no field for it, so unbind
    // clears just the listener.
    view = Utils.findRequiredView(source, R.id.rl_work, "method 'onClick'");
    viewWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reading the target into a local and clearing the field first makes a second call throw here
    // instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadPic = null;
    target.mTvNikeName = null;
    target.mLlHistory = null;
    target.mLlDownLoad = null;
    target.mLlCollect = null;
    target.mIvPersonHomePage = null;
    target.mRlPersonPage = null;
    target.mIvNotify = null;
    target.mRlNotify = null;
    target.mIvFeedBackPage = null;
    target.mRlFeedBack = null;
    target.mIvSetting = null;
    target.mRlSetting = null;
    target.mIvBackGround = null;
    target.mIvEditIcon = null;
    target.mTvUserProfile = null;
    target.tvNotifyCount = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, which would
    // otherwise stay reachable from the view.
    viewNikeName.setOnClickListener(null);
    viewNikeName = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewDownLoad.setOnClickListener(null);
    viewDownLoad = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewPersonPage.setOnClickListener(null);
    viewPersonPage = null;
    viewNotify.setOnClickListener(null);
    viewNotify = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewBackGround.setOnClickListener(null);
    viewBackGround = null;
    viewWork.setOnClickListener(null);
    viewWork = null;
  }
}
