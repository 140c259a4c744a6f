/*
 * Binds ReportActivity's four views by id into its fields. The reason label and the submit label
 * also get debounced click listeners that forward to onViewClicked, and their views are retained
 * so unbind can detach those listeners. unbind nulls the fields, removes the listeners and clears
 * the target, so a second call throws IllegalStateException.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View viewReportType;

    private View viewFeedbackSub;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Searches from the window's decor view, which requires the activity's layout to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_report_type, "field 'tvReportType' and method 'onViewClicked'");
        target.tvReportType = Utils.castView(view, R.id.tv_report_type, "field 'tvReportType'", TextView.class);
        viewReportType = view;
        // A repeated tap arriving before the previous one is handled is dropped, so a quick double
        // tap does not submit twice or open two sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text box and counter only need field assignment, so each is found and cast in one
        // call and no view reference is stored.
        target.etReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'etReportContent'", EditText.class);
        target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView_feedback_sub, "field 'textViewFeedbackSub' and method 'onViewClicked'");
        target.textViewFeedbackSub = Utils.castView(view, R.id.textView_feedback_sub, "field 'textViewFeedbackSub'", TextView.class);
        viewFeedbackSub = view;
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
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvReportType = null;
        target.etReportContent = null;
        target.tvContentLength = null;
        target.textViewFeedbackSub = null;

        // Clearing the listeners stops these views from keeping the activity reachable through the
        // anonymous listener classes.
        viewReportType.setOnClickListener(null);
        viewReportType = null;
        viewFeedbackSub.setOnClickListener(null);
        viewFeedbackSub = null;

        this.target = null;
    }
}
