/*
 * Loads one page of the special topics list and hands the parsed list, or the Volley error, to the
 * special topics callback.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.SpecialTopicsListCallback;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.SpecialTopicsViewModel;
import com.prirator.alwaysshow.service.AppManager;

import java.util.List;

public class SpecialTopicsListPresenter extends BasePresenter{

    private SpecialTopicsListCallback view;

    public SpecialTopicsListPresenter(SpecialTopicsListCallback callback) {
        this.view = callback;

    }

    /**
     * pageIndex is passed through unchanged. The returned request is kept in the inherited field,
     * where a later call replaces it, so cancel() aborts only the current one.
     */
    public void loadSpecialTopicsList(int pageIndex) {
        this.request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetSpecialTopicsList(pageIndex, new Response.Listener<List<SpecialTopicsViewModel>>() {
            @Override
            public void onResponse(List<SpecialTopicsViewModel> response) {

                view.onSpecialTopicsLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
