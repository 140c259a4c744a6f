/*
 * Fetches the detail of one special topic by its id and forwards the detail model, or the Volley
 * error, to the callback. The pending request is stored so cancel() can abort it.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.SpecialTopicDetailCallback;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.SpecialTopicsDetailViewModel;
import com.prirator.alwaysshow.service.AppManager;

public class SpecialTopicsDetailPresenter extends BasePresenter {
    private SpecialTopicDetailCallback view;

    public SpecialTopicsDetailPresenter(SpecialTopicDetailCallback callback) {
        this.view = callback;
    }

    /**
     * A second call before the first finishes replaces the stored request, so cancel() then stops
     * only the newer one.
     */
    public void loadSpecialTopicsDetail(int specialTopicsId) {
        this.request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetSpecialTopicsDetail(specialTopicsId, new Response.Listener<SpecialTopicsDetailViewModel>() {
            @Override
            public void onResponse(SpecialTopicsDetailViewModel response) {
                view.onSpecialTopicDetailLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
