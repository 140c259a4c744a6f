/*
 * Fetches one page of the activity announcement list from the logged-in server and passes the
 * parsed result, or the Volley error, to the callback given at construction. The pending request
 * is kept in the inherited field so cancel() can abort it.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.ActivityAnnResCallback;
import com.prirator.alwaysshow.server.ActivityAnnModule;
import com.prirator.alwaysshow.server.model.ActivityAnnResModel;
import com.prirator.alwaysshow.service.AppManager;

public class ActivityAnnPresenter extends BasePresenter {

    private ActivityAnnResCallback view;

    public ActivityAnnPresenter(ActivityAnnResCallback callback) {
        this.view = callback;
    }

    /**
     * Each call replaces the stored request, so a later cancel() reaches only the most recent page
     * load.
     */
    public void loadActivityAnnList(int pageIndex) {
        request = AppManager.getLoggedInServer().getModule(ActivityAnnModule.class).GetActivityAnnList(pageIndex, new Response.Listener<ActivityAnnResModel>() {
            @Override
            public void onResponse(ActivityAnnResModel response) {
                view.onActivityAnnResLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
