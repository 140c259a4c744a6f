/*
 * Supports searching within a works area. It can load the area's default works grouped with titles
 * or run a works or author search, passing results to one area search callback. Both calls share
 * the inherited request field, so the latest one is what cancel() stops.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.AreaWorksSearchCallback;
import com.prirator.alwaysshow.server.SearchModule;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.server.model.AreaWorksWithTitleViewModel;
import com.prirator.alwaysshow.service.AppManager;

import java.util.List;

public class WorksSearchPresenter extends BasePresenter {

    private AreaWorksSearchCallback view;

    public WorksSearchPresenter(AreaWorksSearchCallback callback) {
        this.view = callback;
    }

    /**
     * worksAreaId is the only argument given to GetDefaultWorksByWorksArea, and the list of titled
     * groups goes to onAreaWorksLoaded.
     */
    public void loadDefaultWorks(int worksAreaId) {

        request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetDefaultWorksByWorksArea(worksAreaId, new Response.Listener<List<AreaWorksWithTitleViewModel>>() {
            @Override
            public void onResponse(List<AreaWorksWithTitleViewModel> response) {
                view.onAreaWorksLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * The five search parameters are forwarded unchanged, and the parsed result goes to
     * onSearchResLoaded.
     */
    public void searchWorks(int worksAreaId, int sort, String value, int searchScope, int searchScopeValue) {

        request = AppManager.getLoggedInServer().getModule(SearchModule.class).SearchWorksOrAuthor(worksAreaId, sort, value, searchScope, searchScopeValue, new Response.Listener<SearchResModel>() {
            @Override
            public void onResponse(SearchResModel response) {
                view.onSearchResLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
