/*
 * Serves a novel search screen with two independent loads: novel works filtered by type with
 * paging, and a free search over works or authors. Both report to one search callback and share
 * the inherited request field, so a new call of either kind replaces the request that cancel()
 * will stop.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.SearchResCallback;
import com.prirator.alwaysshow.server.SearchModule;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;

import java.util.List;

public class NovelSearchPresenter extends BasePresenter {

    private SearchResCallback view;

    public NovelSearchPresenter(SearchResCallback callback) {
        this.view = callback;
    }

    /**
     * typeId, pageIndex and pageSize are passed through unchanged, and the resulting list goes to
     * onWorksInfoListLoaded.
     */
    public void loadNovelWorksByType(int typeId, int pageIndex, int pageSize) {
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetAllNovelWorksByType(typeId, pageIndex, pageSize, new Response.Listener<List<WorksInfoToApi>>() {
            @Override
            public void onResponse(List<WorksInfoToApi> response) {
                view.onWorksInfoListLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * All five search parameters go straight to SearchWorksOrAuthor without checks, so an empty
     * value is sent as it is.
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
