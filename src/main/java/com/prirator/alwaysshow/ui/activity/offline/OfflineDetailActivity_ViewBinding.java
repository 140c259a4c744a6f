/*
 * Wires the detail activity's annotated fields and clicks to its layout in Butter Knife's
 * generated-binding style. The constructor looks up each required view under a root and stores it
 * in the activity's fields. It also attaches debounced listeners to the two clickable views, which
 * forward to onViewClicked. unbind reverses all of this and may be called only once, because a
 * second call throws.
 */
package com.prirator.alwaysshow.ui.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class OfflineDetailActivity_ViewBinding implements Unbinder {
  private OfflineDetailActivity target;

  /**
   * The two clickable views are kept here as well as in the activity so unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  private View viewGroupWorkView;

  private View downloadMoreView;

  @UiThread
  public OfflineDetailActivity_ViewBinding(OfflineDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineDetailActivity_ViewBinding(final OfflineDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.viewGroup_work, "field 'viewGroupWork' and method 'onViewClicked'");
    target.viewGroupWork = Utils.castView(view, R.id.viewGroup_work, "field 'viewGroupWork'", ViewGroup.class);
    viewGroupWorkView = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType both finds and casts, failing if the view is missing or has the wrong
    // type.
    target.viewPicture = Utils.findRequiredViewAsType(source, R.id.view_picture, "field 'viewPicture'", ImageView.class);
    target.textViewWorkname = Utils.findRequiredViewAsType(source, R.id.textView_workname, "field 'textViewWorkname'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textView_info, "field 'textViewInfo'", TextView.class);
    target.viewAuthorHead = Utils.findRequiredViewAsType(source, R.id.view_author_head, "field 'viewAuthorHead'", ImageView.class);
    target.textViewAuthor = Utils.findRequiredViewAsType(source, R.id.textView_author, "field 'textViewAuthor'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'textViewEmptyMessage'", TextView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", RelativeLayout.class);
    target.viewAuthor = Utils.findRequiredViewAsType(source, R.id.view_author, "field 'viewAuthor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textView_download_more, "field 'textViewDownloadMore' and method 'onViewClicked'");
    target.textViewDownloadMore = Utils.castView(view, R.id.textView_download_more, "field 'textViewDownloadMore'", TextView.class);
    downloadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDetailActivity target = this.target;
    // Guards against a second unbind; target is cleared first so later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.viewGroupWork = null;
    target.viewPicture = null;
    target.textViewWorkname = null;
    target.textViewInfo = null;
    target.viewAuthorHead = null;
    target.textViewAuthor = null;
    target.recyclerView = null;
    target.textViewEmptyMessage = null;
    target.viewEmpty = null;
    target.viewAuthor = null;
    target.textViewDownloadMore = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    viewGroupWorkView.setOnClickListener(null);
    viewGroupWorkView = null;
    downloadMoreView.setOnClickListener(null);
    downloadMoreView = null;
  }
}
