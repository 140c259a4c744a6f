/*
 * Validates and submits a user feedback form. validateFeedback checks the contact, category and
 * description before submitFeedback sends them with the picked pictures. updateSubmitState mirrors
 * the same checks onto the submit button's selected state, and validateFeedbackText checks the
 * contact field alone and clears it when it is invalid.
 */
package com.prirator.alwaysshow.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirator.alwaysshow.callback.ResultCallback;
import com.prirator.alwaysshow.server.ContactUsModule;
import com.prirator.alwaysshow.service.AccountValidator;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.List;

public class FeedbackPresenter extends BasePresenter {

    private ResultCallback view;

    public FeedbackPresenter(ResultCallback callback) {
        this.view = callback;
    }

    /**
     * On success only completion is reported; the IHttpActionResult body is not passed to the
     * view.
     */
    public void submitFeedback(String contactWay, String describe, int categories, int worksId, int sectionId, List<LocalMedia> pictureList){
        request = AppManager.getLoggedInServer().getModule(ContactUsModule.class).FeedbackQuestion(contactWay, describe, categories, worksId, sectionId, pictureList, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult res) {
                view.onComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * Checks run in order and the first failure returns false, so at most one prompt appears. With
     * a valid contact, categories 2 and an empty describe, the result is the feedback-content
     * prompt. A failed contact check returns false here without any view message.
     */
    public boolean validateFeedback(Context context, String contactWay, String describe, int categories){
        if(!AccountValidator.validateEmail(context, AccountValidator.AccountScene.FeedBack, contactWay)){
            return false;
        }
        if(categories == -1){
            view.onMessage("请选择问题类别");
            return false;
        }

        if(TextUtils.isEmpty(describe)){
            view.onMessage("请输入反馈内容");
            return false;
        }
        return true;
    }

    /**
     * Fields are trimmed first, so a contact of only spaces counts as empty. The button is
     * selected only when contact and description are non-empty and categories is not -1, and the
     * return value matches that state.
     */
    public boolean updateSubmitState(TextView etContactWay, TextView tvDescription, int categories, TextView tvSubmit){
        if(TextUtils.isEmpty(etContactWay.getText().toString().trim())){
            tvSubmit.setSelected(false);
            return false;
        }
        if(TextUtils.isEmpty(tvDescription.getText().toString().trim())){
            tvSubmit.setSelected(false);
            return false;
        }
        if(categories == -1){
            tvSubmit.setSelected(false);
            return false;
        }
        tvSubmit.setSelected(true);
        return true;
    }

    public boolean validateFeedbackText(Context context, TextView v){
        if(!AccountValidator.validateEmail(context, AccountValidator.AccountScene.FeedBack, v.getText().toString().trim())){
            v.setText("");
            return false;
        }
        return true;
    }
}
