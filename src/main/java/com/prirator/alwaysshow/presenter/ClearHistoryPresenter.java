/*
 * Asks the server to delete all reading history for the logged-in user and hands the returned
 * works cover page model, or the error, to the callback.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.WorksCoverCallback;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.service.AppManager;

public class ClearHistoryPresenter extends BasePresenter {

    private WorksCoverCallback view;

    public ClearHistoryPresenter(WorksCoverCallback callback) {
        this.view = callback;
    }

    /**
     * The request is stored in the inherited field so cancel() can abort it. The response model is
     * passed on unchanged.
     */
    public void clearHistory(){
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).DeleteAllHistory(new Response.Listener<GetWorksCoverPageViewModel>() {
            @Override
            public void onResponse(GetWorksCoverPageViewModel response) {
                view.onWorksCoverLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
