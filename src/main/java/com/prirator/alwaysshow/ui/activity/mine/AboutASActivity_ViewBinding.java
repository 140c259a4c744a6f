/*
 * Connects AboutASActivity to its layout: the constructor finds the four required views by id,
 * stores them in the activity's fields, and attaches click listeners to the terms and privacy
 * buttons, while unbind undoes all of that. The one-argument constructor searches the activity
 * window's decor view, and the two-argument form searches any given root.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class AboutASActivity_ViewBinding implements Unbinder {
  private AboutASActivity target;

  private View userTermsView;

  private View privacyView;

  @UiThread
  public AboutASActivity_ViewBinding(AboutASActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutASActivity_ViewBinding(final AboutASActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_terms, "field 'btnUserTerms' and method 'onViewClicked'");
    target.btnUserTerms = Utils.castView(view, R.id.btn_user_terms, "field 'btnUserTerms'", TextView.class);
    // The view is kept so unbind can detach its listener after the activity field has been
    // cleared.
    userTermsView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'btnPrivacy' and method 'onViewClicked'");
    target.btnPrivacy = Utils.castView(view, R.id.btn_privacy, "field 'btnPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.official_website, "field 'tvWebsite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutASActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.btnUserTerms = null;
    target.btnPrivacy = null;
    target.tvWebsite = null;

    userTermsView.setOnClickListener(null);
    userTermsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
