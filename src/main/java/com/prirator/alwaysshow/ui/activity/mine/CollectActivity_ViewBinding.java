/*
 * Connects CollectActivity to its layout: it finds the three tab labels and the pager by id,
 * writes them into the activity's fields, and routes taps on each label to onClick through a
 * debouncing listener. unbind clears the fields and detaches the three listeners, and it may be
 * called only once.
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
import com.prirator.base.widget.NoScrollViewPager;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View novelView;

  private View comicView;

  private View galleryView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // This form looks up the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // Each label is both a field and a click source, so its lookup message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_novel, "field 'mTvNovel' and method 'onClick'");
    target.mTvNovel = Utils.castView(view, R.id.tv_novel, "field 'mTvNovel'", TextView.class);
    // Kept so the listener can be detached on unbind, after the activity's own field is already
    // null.
    novelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comic, "field 'mTvComic' and method 'onClick'");
    target.mTvComic = Utils.castView(view, R.id.tv_comic, "field 'mTvComic'", TextView.class);
    comicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gallery, "field 'mTvGallery' and method 'onClick'");
    target.mTvGallery = Utils.castView(view, R.id.tv_gallery, "field 'mTvGallery'", TextView.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager has no click binding, so only its field is set.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNovel = null;
    target.mTvComic = null;
    target.mTvGallery = null;
    target.mViewPager = null;

    novelView.setOnClickListener(null);
    novelView = null;
    comicView.setOnClickListener(null);
    comicView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
  }
}
