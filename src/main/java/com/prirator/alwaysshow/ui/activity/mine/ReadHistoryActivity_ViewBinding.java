/*
 * Connects ReadHistoryActivity to its layout. The constructor looks up each annotated view by id,
 * casts it into the activity's field and, for the four clickable labels, installs a
 * DebouncingOnClickListener that forwards to the activity's onClick. It keeps references to those
 * four views so unbind can detach their listeners, null the activity's fields and then clear its
 * own target, after which a second unbind throws.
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

public class ReadHistoryActivity_ViewBinding implements Unbinder {
    private ReadHistoryActivity target;

    private View viewClearOver;

    private View viewNovel;

    private View viewComic;

    private View viewGallery;

    @UiThread
    public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadHistoryActivity_ViewBinding(final ReadHistoryActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and appears in the error raised when
        // the id is absent or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_clear_over, "field 'mTvClearOver' and method 'onClick'");
        target.mTvClearOver = Utils.castView(view, R.id.tv_clear_over, "field 'mTvClearOver'", TextView.class);
        viewClearOver = view;
        // The debouncing listener ignores a repeated tap that arrives before the previous one is
        // handled, then calls the shared onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The pager has no click handler, so it is found and cast in one call and no view
        // reference is kept for unbind.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_novel, "field 'mTvNovel' and method 'onClick'");
        target.mTvNovel = Utils.castView(view, R.id.tv_novel, "field 'mTvNovel'", TextView.class);
        viewNovel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comic, "field 'mTvComic' and method 'onClick'");
        target.mTvComic = Utils.castView(view, R.id.tv_comic, "field 'mTvComic'", TextView.class);
        viewComic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gallery, "field 'mTvGallery' and method 'onClick'");
        target.mTvGallery = Utils.castView(view, R.id.tv_gallery, "field 'mTvGallery'", TextView.class);
        viewGallery = view;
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
        ReadHistoryActivity target = this.target;
        // A null target marks bindings already released, so unbinding twice fails instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvClearOver = null;
        target.mViewPager = null;
        target.mTvNovel = null;
        target.mTvComic = null;
        target.mTvGallery = null;

        // Listeners are removed before the references are dropped, so these views stop holding the
        // activity through the anonymous listeners.
        viewClearOver.setOnClickListener(null);
        viewClearOver = null;
        viewNovel.setOnClickListener(null);
        viewNovel = null;
        viewComic.setOnClickListener(null);
        viewComic = null;
        viewGallery.setOnClickListener(null);
        viewGallery = null;

        this.target = null;
    }
}
