/*
 * Loads the user's favourite works page by page and removes single favourites, reporting each
 * outcome to one works info callback. Both operations write the shared request field, so starting
 * one replaces the other as the request that cancel() will stop.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.WorksInfoCallback;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.List;

public class FavoritesPresenter extends BasePresenter {

    private WorksInfoCallback view;

    public FavoritesPresenter(WorksInfoCallback callback) {
        this.view = callback;
    }

    /**
     * pageIndex and pageSize go to the server unchanged, and the list is handed over as parsed.
     */
    public void loadFavorites(int pageIndex, int pageSize) {
        this.request = AppManager.getLoggedInServer().getModule(WorksModule.class).GetFavorites(pageIndex, pageSize, new Response.Listener<List<WorksInfoToApi>>() {
            @Override
            public void onResponse(List<WorksInfoToApi> res) {
                view.onWorksInfoListLoaded(res);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * position is not sent to the server. It is captured and returned with the result so the view
     * can update that row, while favoriteId identifies the favourite to cancel.
     */
    public void cancelCollectFavorite(final int position, int favoriteId) {
        this.request = AppManager.getLoggedInServer().getModule(WorksModule.class).CancelCollectWorksCover(favoriteId, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onActionResult(position, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
