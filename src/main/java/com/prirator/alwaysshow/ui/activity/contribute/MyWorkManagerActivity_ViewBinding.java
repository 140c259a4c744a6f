/*
 * Connects the activity's fields and click handling to its views, and clears them again. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * target. Seven of those views also get a debounced listener that forwards to onViewClicked, and
 * they are kept here so unbind can detach the listeners. unbind nulls every bound field and
 * listener, and it can only run once.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class MyWorkManagerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and uses that as the already-unbound marker.
     */
    private MyWorkManagerActivity target;

    /**
     * Views with click listeners, kept so unbind can remove those listeners.
     */
    private View workDataView;
    private View rejectMessageView;
    private View rejectReasonIconView;
    private View editView;
    private View addNewChapterView;
    private View cancelSortView;
    private View updateSortView;

    @UiThread
    public MyWorkManagerActivity_ViewBinding(MyWorkManagerActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWorkManagerActivity_ViewBinding(final MyWorkManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.view_work_data, "field 'elViewWorkData' and method 'onViewClicked'");
        target.elViewWorkData = Utils.castView(view, R.id.view_work_data, "field 'elViewWorkData'", RelativeLayout.class);
        workDataView = view;
        // A debouncing listener ignores clicks that follow each other too quickly, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click binding use findRequiredViewAsType, which looks up and casts in
        // one call.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.textViewWorkName = Utils.findRequiredViewAsType(source, R.id.textView_work_name, "field 'textViewWorkName'", TextView.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textView_info, "field 'textViewInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView_reject_message, "field 'textViewRejectMessage' and method 'onViewClicked'");
        target.textViewRejectMessage = Utils.castView(view, R.id.textView_reject_message, "field 'textViewRejectMessage'", TextView.class);
        rejectMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_reject_reason_icon, "field 'textViewRejectReasonIcon' and method 'onViewClicked'");
        target.textViewRejectReasonIcon = Utils.castView(view, R.id.textView_reject_reason_icon, "field 'textViewRejectReasonIcon'", TextView.class);
        rejectReasonIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_edit, "field 'textViewEdit' and method 'onViewClicked'");
        target.textViewEdit = Utils.castView(view, R.id.textView_edit, "field 'textViewEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_add_new_chapter, "field 'textViewAddNewChapter' and method 'onViewClicked'");
        target.textViewAddNewChapter = Utils.castView(view, R.id.textView_add_new_chapter, "field 'textViewAddNewChapter'", TextView.class);
        addNewChapterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textViewSortChapter = Utils.findRequiredViewAsType(source, R.id.textView_sort_chapter, "field 'textViewSortChapter'", CheckBox.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.textView_cancel_sort, "field 'textViewCancelSort' and method 'onViewClicked'");
        target.textViewCancelSort = Utils.castView(view, R.id.textView_cancel_sort, "field 'textViewCancelSort'", TextView.class);
        cancelSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_update_sort, "field 'textViewUpdateSort' and method 'onViewClicked'");
        target.textViewUpdateSort = Utils.castView(view, R.id.textView_update_sort, "field 'textViewUpdateSort'", TextView.class);
        updateSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewSortBtnLine = Utils.findRequiredViewAsType(source, R.id.view_sort_btn_line, "field 'viewSortBtnLine'", LinearLayout.class);
        target.textViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'textViewEmptyMessage'", TextView.class);
        // viewEmpty and viewMask are declared as plain View, so they are taken without a cast.
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWorkManagerActivity target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity keeps no view references after unbinding.
        target.elViewWorkData = null;
        target.ivCover = null;
        target.textViewWorkName = null;
        target.textViewInfo = null;
        target.textViewRejectMessage = null;
        target.textViewRejectReasonIcon = null;
        target.textViewEdit = null;
        target.textViewAddNewChapter = null;
        target.textViewSortChapter = null;
        target.swipeTarget = null;
        target.textViewCancelSort = null;
        target.textViewUpdateSort = null;
        target.viewSortBtnLine = null;
        target.textViewEmptyMessage = null;
        target.viewEmpty = null;
        target.viewMask = null;

        // Each listener holds the target activity, so it is removed from its view before that view
        // reference is dropped.
        workDataView.setOnClickListener(null);
        workDataView = null;
        rejectMessageView.setOnClickListener(null);
        rejectMessageView = null;
        rejectReasonIconView.setOnClickListener(null);
        rejectReasonIconView = null;
        editView.setOnClickListener(null);
        editView = null;
        addNewChapterView.setOnClickListener(null);
        addNewChapterView = null;
        cancelSortView.setOnClickListener(null);
        cancelSortView = null;
        updateSortView.setOnClickListener(null);
        updateSortView = null;
    }
}
