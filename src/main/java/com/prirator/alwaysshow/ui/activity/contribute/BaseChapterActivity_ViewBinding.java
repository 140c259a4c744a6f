/*
 * Connects a BaseChapterActivity to its layout. Each bound field is looked up by id under a root
 * view and stored on the activity. The five clickable views get listeners that forward to
 * onViewClicked. Binding happens once in the constructor. unbind clears the activity's fields and
 * the listeners and throws if called a second time.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class BaseChapterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BaseChapterActivity target;

    /**
     * This field and the four like it are kept only so unbind can remove the listeners this
     * binding set.
     */
    private View viewPublishDate;

    private View viewSend;

    private View viewVisible;

    private View viewInvisible;

    private View viewReservation;

    @UiThread
    public BaseChapterActivity_ViewBinding(BaseChapterActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseChapterActivity_ViewBinding(final BaseChapterActivity target, View source) {
        this.target = target;

        View view;
        // These are required lookups: a missing id or a wrong view type stops binding with an
        // exception whose message includes the description passed here.
        target.radioGroupPublish = Utils.findRequiredViewAsType(source, R.id.radioGroup_publish, "field 'radioGroupPublish'", RadioGroup.class);
        // A view that is both a field and a click target is fetched once and then cast, so the
        // stored field and the view given the listener are the same instance.
        view = Utils.findRequiredView(source, R.id.textView_publish_date, "field 'textViewPublishDate' and method 'onViewClicked'");
        target.textViewPublishDate = Utils.castView(view, R.id.textView_publish_date, "field 'textViewPublishDate'", TextView.class);
        viewPublishDate = view;
        // All click targets forward to the single onViewClicked, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etChapterName = Utils.findRequiredViewAsType(source, R.id.et_chapter_name, "field 'etChapterName'", EditText.class);
        target.etChapterDescription = Utils.findRequiredViewAsType(source, R.id.et_chapter_description, "field 'etChapterDescription'",
                EditText.class);
        view = Utils.findRequiredView(source, R.id.textView_send, "field 'textViewSend' and method 'onViewClicked'");
        target.textViewSend = Utils.castView(view, R.id.textView_send, "field 'textViewSend'", TextView.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton_visible, "field 'radioButtonVisible' and method 'onViewClicked'");
        target.radioButtonVisible = Utils.castView(view, R.id.radioButton_visible, "field 'radioButtonVisible'", RadioButton.class);
        viewVisible = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton_invisible, "field 'radioButtonInvisible' and method 'onViewClicked'");
        target.radioButtonInvisible = Utils.castView(view, R.id.radioButton_invisible, "field 'radioButtonInvisible'", RadioButton.class);
        viewInvisible = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton_reservation, "field 'radioButtonReservation' and method 'onViewClicked'");
        target.radioButtonReservation = Utils.castView(view, R.id.radioButton_reservation, "field 'radioButtonReservation'", RadioButton.class);
        viewReservation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The counter view is bound as a field only and gets no click handler.
        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textView_count, "field 'textViewCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseChapterActivity target = this.target;
        // Throws instead of repeating silently, so a double unbind is reported at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so the guard holds for any later call.
        this.target = null;

        // After this, the activity no longer references its views, and any later use of these
        // fields throws a NullPointerException.
        target.radioGroupPublish = null;
        target.textViewPublishDate = null;
        target.etChapterName = null;
        target.etChapterDescription = null;
        target.textViewSend = null;
        target.radioButtonVisible = null;
        target.radioButtonInvisible = null;
        target.radioButtonReservation = null;
        target.textViewCount = null;

        // Removing each listener drops the view's link back to the activity through the listener
        // it held.
        viewPublishDate.setOnClickListener(null);
        viewPublishDate = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewVisible.setOnClickListener(null);
        viewVisible = null;
        viewInvisible.setOnClickListener(null);
        viewInvisible = null;
        viewReservation.setOnClickListener(null);
        viewReservation = null;
    }
}
