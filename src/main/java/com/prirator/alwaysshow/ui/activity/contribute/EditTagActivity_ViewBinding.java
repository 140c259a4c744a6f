/*
 * Connects EditTagActivity's annotated fields to the views in its layout and sends clicks on the
 * finish and add buttons to onViewClicked. The constructor looks up each view by id and stores it
 * in the target's field. It keeps the two clickable views so that unbind can remove their
 * listeners. unbind then nulls every field and allows only one call.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.prirator.alwaysshow.R;

public class EditTagActivity_ViewBinding implements Unbinder {
    private EditTagActivity target;

    private View finishedView;
    private View addTagView;

    @UiThread
    public EditTagActivity_ViewBinding(EditTagActivity target) {
        // With no root view given, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditTagActivity_ViewBinding(final EditTagActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id, and it appears in
        // the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.textView_finished,
                "field 'textViewFinished' and method 'onViewClicked'");
        target.textViewFinished = Utils.castView(view, R.id.textView_finished,
                "field 'textViewFinished'", TextView.class);
        finishedView = view;
        // Both buttons send clicks to the same onViewClicked, which tells them apart by view id.
        // The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagContainerCurrent = Utils.findRequiredViewAsType(source,
                R.id.tagContainer_current, "field 'tagContainerCurrent'", TagContainerLayout.class);
        target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag,
                "field 'textTag'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add_tag,
                "field 'btnAddTag' and method 'onViewClicked'");
        target.btnAddTag = Utils.castView(view, R.id.btn_add_tag,
                "field 'btnAddTag'", TextView.class);
        addTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagContainerHot = Utils.findRequiredViewAsType(source,
                R.id.tagContainer_hot, "field 'tagContainerHot'", TagContainerLayout.class);
        target.textViewTagCount = Utils.findRequiredViewAsType(source,
                R.id.textView_tag_count, "field 'textViewTagCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTagActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewFinished = null;
        target.tagContainerCurrent = null;
        target.textTag = null;
        target.btnAddTag = null;
        target.tagContainerHot = null;
        target.textViewTagCount = null;

        // Removing the click listeners stops the views from holding the activity through the
        // anonymous listeners.
        finishedView.setOnClickListener(null);
        finishedView = null;
        addTagView.setOnClickListener(null);
        addTagView = null;
    }
}
