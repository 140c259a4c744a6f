/*
 * Loads the recently read works list one page at a time and deletes single entries from it,
 * sending results to the recent history callback. Both calls overwrite the shared request field,
 * so cancel() reaches only the last one started.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.WorksRecentlyCallback;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.GetWorksRecentlyListViewModel;
import com.prirator.alwaysshow.service.AppManager;

public class RecentHistoryPresenter extends BasePresenter {

    private WorksRecentlyCallback view;

    public RecentHistoryPresenter(WorksRecentlyCallback callback) {
        this.view = callback;
    }

    /**
     * The page model returned for pageIndex is handed over whole to onRecentlyListLoaded.
     */
    public void loadRecentHistory(int pageIndex) {
        this.request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetRecentlyHistory(pageIndex, new Response.Listener<GetWorksRecentlyListViewModel>() {
            @Override
            public void onResponse(GetWorksRecentlyListViewModel response) {
                view.onRecentlyListLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * worksId selects the entry to delete. position is kept only in the listener and returned with
     * the response so the view knows which row was removed.
     */
    public void deleteSingleHistory(final int position, int worksId){
        request = AppManager.getLoggedInServer().getModule(WorksModule.class).DeleteSingleHistory(worksId, new Response.Listener<GetWorksCoverPageViewModel>() {
            @Override
            public void onResponse(GetWorksCoverPageViewModel response) {
                view.onWorksCoverLoadedAt(position,response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
