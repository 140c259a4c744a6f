/*
 * Finds BaseLoginActivity's seven login buttons in its layout, assigns them to the activity's
 * fields and sends every click to onViewClicked, which switches on the view id. Each view is also
 * kept in its own field so unbind can remove the listener later. unbind nulls the activity fields
 * and the kept views, and may run only once.
 */
package com.prirator.alwaysshow.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  private View view2131755380;

  private View view2131755381;

  private View view2131755382;

  private View view2131755383;

  private View view2131755379;

  private View view2131755384;

  private View view2131755385;

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already contain these
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoginActivity_ViewBinding(final BaseLoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the view is missing, and castView then checks that it is an
    // ImageView. Each button below follows the same find, cast, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.imageView_qq, "field 'imageViewQq' and method 'onViewClicked'");
    target.imageViewQq = Utils.castView(view, R.id.imageView_qq, "field 'imageViewQq'", ImageView.class);
    view2131755380 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // which keeps a double tap from starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Weibo button, bound the same way.
    view = Utils.findRequiredView(source, R.id.imageView_weibo, "field 'imageViewWeibo' and method 'onViewClicked'");
    target.imageViewWeibo = Utils.castView(view, R.id.imageView_weibo, "field 'imageViewWeibo'", ImageView.class);
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wechat button, bound the same way.
    view = Utils.findRequiredView(source, R.id.imageView_wechat, "field 'imageViewWechat' and method 'onViewClicked'");
    target.imageViewWechat = Utils.castView(view, R.id.imageView_wechat, "field 'imageViewWechat'", ImageView.class);
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Button that opens FlLoginActivity, bound the same way.
    view = Utils.findRequiredView(source, R.id.imageView_fl, "field 'imageViewFL' and method 'onViewClicked'");
    target.imageViewFL = Utils.castView(view, R.id.imageView_fl, "field 'imageViewFL'", ImageView.class);
    view2131755383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Facebook button, bound the same way.
    view = Utils.findRequiredView(source, R.id.imageView_facebook, "field 'imageViewFacebook' and method 'onViewClicked'");
    target.imageViewFacebook = Utils.castView(view, R.id.imageView_facebook, "field 'imageViewFacebook'", ImageView.class);
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Google button; it is bound even when initViews hides it, so the field is never null while
    // bound.
    view = Utils.findRequiredView(source, R.id.imageView_google, "field 'imageViewGoogle' and method 'onViewClicked'");
    target.imageViewGoogle = Utils.castView(view, R.id.imageView_google, "field 'imageViewGoogle'", ImageView.class);
    view2131755384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Twitter button, the last of the seven, bound the same way.
    view = Utils.findRequiredView(source, R.id.imageView_twitter, "field 'imageViewTwitter' and method 'onViewClicked'");
    target.imageViewTwitter = Utils.castView(view, R.id.imageView_twitter, "field 'imageViewTwitter'", ImageView.class);
    view2131755385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds any views after unbinding.
    target.imageViewQq = null;
    target.imageViewWeibo = null;
    target.imageViewWechat = null;
    target.imageViewFL = null;
    target.imageViewFacebook = null;
    target.imageViewGoogle = null;
    target.imageViewTwitter = null;

    // Removing each listener releases the anonymous listener and its reference to the activity
    // before the kept view is dropped.
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755383.setOnClickListener(null);
    view2131755383 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755384.setOnClickListener(null);
    view2131755384 = null;
    view2131755385.setOnClickListener(null);
    view2131755385 = null;
  }
}
