/*
 * Binds WorkContribute1Activity's annotated fields to the views in its layout, and routes clicks
 * on the property, publish type, work form and Next views to its single onViewClicked handler,
 * which switches on the clicked view's id. Each lookup is done by id under a source view and cast
 * to the field's type, and the quoted text names the field and method for the error reported when
 * an id is missing. The four clickable views are kept in their own fields so unbind can remove
 * their listeners after it clears the activity's references.
 */
package com.prirator.alwaysshow.ui.activity.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class WorkContribute1Activity_ViewBinding implements Unbinder {
  private WorkContribute1Activity target;

  private View propertyClickView;

  private View publishTypeClickView;

  private View workFormClickView;

  private View nextClickView;

  @UiThread
  public WorkContribute1Activity_ViewBinding(WorkContribute1Activity target) {
    // The decor view is the search root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkContribute1Activity_ViewBinding(final WorkContribute1Activity target, View source) {
    this.target = target;

    View view;
    target.viewPropertyValue = Utils.findRequiredViewAsType(source, R.id.view_property_value, "field 'viewPropertyValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_property, "field 'viewProperty' and method 'onViewClicked'");
    target.viewProperty = Utils.castView(view, R.id.view_property, "field 'viewProperty'", RelativeLayout.class);
    propertyClickView = view;
    // The debouncing listener drops taps that follow a handled tap too closely, so a quick double
    // tap opens one action sheet rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the four sources apart by their
        // ids.
        target.onViewClicked(p0);
      }
    });
    target.viewPublishTypeValue = Utils.findRequiredViewAsType(source, R.id.view_publish_type_value, "field 'viewPublishTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_publish_type, "field 'viewPublishType' and method 'onViewClicked'");
    target.viewPublishType = Utils.castView(view, R.id.view_publish_type, "field 'viewPublishType'", RelativeLayout.class);
    publishTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewWorkFormValue = Utils.findRequiredViewAsType(source, R.id.view_work_form_value, "field 'viewWorkFormValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_work_form, "field 'viewWorkForm' and method 'onViewClicked'");
    target.viewWorkForm = Utils.castView(view, R.id.view_work_form, "field 'viewWorkForm'", RelativeLayout.class);
    workFormClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewContent and the three text fields are only looked up here; the activity attaches their
    // behavior itself.
    target.viewContent = Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'");
    target.etWorkName = Utils.findRequiredViewAsType(source, R.id.et_work_name, "field 'etWorkName'", EditText.class);
    target.etWorkCharacter1 = Utils.findRequiredViewAsType(source, R.id.et_work_character1, "field 'etWorkCharacter1'", EditText.class);
    target.etWorkCharacter2 = Utils.findRequiredViewAsType(source, R.id.et_work_character2, "field 'etWorkCharacter2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_next, "field 'textViewNext' and method 'onViewClicked'");
    target.textViewNext = Utils.castView(view, R.id.textView_next, "field 'textViewNext'", TextView.class);
    nextClickView = view;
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
    WorkContribute1Activity target = this.target;
    // Calling unbind twice throws rather than running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPropertyValue = null;
    target.viewProperty = null;
    target.viewPublishTypeValue = null;
    target.viewPublishType = null;
    target.viewWorkFormValue = null;
    target.viewWorkForm = null;
    target.viewContent = null;
    target.etWorkName = null;
    target.etWorkCharacter1 = null;
    target.etWorkCharacter2 = null;
    target.textViewNext = null;

    // The kept views let each listener, which refers to the activity, be removed after the field
    // references are dropped.
    propertyClickView.setOnClickListener(null);
    propertyClickView = null;
    publishTypeClickView.setOnClickListener(null);
    publishTypeClickView = null;
    workFormClickView.setOnClickListener(null);
    workFormClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
