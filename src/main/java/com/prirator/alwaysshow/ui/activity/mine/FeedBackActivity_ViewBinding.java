/*
 * Connects FeedBackActivity's bound fields to the views in a given root and sends clicks on the
 * submit and question-type views to its onClick. The constructor looks up every view and throws if
 * one is missing or of the wrong type, so it must run after the layout is set. unbind clears the
 * fields and detaches both click listeners, and may be called only once.
 */
package com.prirator.alwaysshow.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private FeedBackActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View viewFeedbackSub;
    private View viewQuestionType;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error message thrown when the view is missing or
        // cannot be cast.
        view = Utils.findRequiredView(source, R.id.textView_feedback_sub, "field 'mTextViewFeedbackSub' and method 'onClick'");
        target.mTextViewFeedbackSub = Utils.castView(view, R.id.textView_feedback_sub, "field 'mTextViewFeedbackSub'", TextView.class);
        viewFeedbackSub = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_question_type, "field 'mTvQuestionType' and method 'onClick'");
        target.mTvQuestionType = Utils.castView(view, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
        viewQuestionType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
        target.mTvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'mTvContentLength'", TextView.class);
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
        target.mRvScreenshot = Utils.findRequiredViewAsType(source, R.id.rv_screenshot, "field 'mRvScreenshot'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // Guards against a second unbind, which would otherwise null out fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewFeedbackSub = null;
        target.mEtEmail = null;
        target.mTvQuestionType = null;
        target.mEtFeedbackContent = null;
        target.mTvContentLength = null;
        target.mLlAll = null;
        target.mRvScreenshot = null;

        // Removing the listeners stops the views from keeping a reference to the finished
        // activity.
        viewFeedbackSub.setOnClickListener(null);
        viewFeedbackSub = null;
        viewQuestionType.setOnClickListener(null);
        viewQuestionType = null;
    }
}
