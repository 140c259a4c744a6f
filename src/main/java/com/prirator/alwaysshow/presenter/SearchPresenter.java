/*
 * Runs works or author searches and follow or unfollow actions for a search result screen. Both
 * kinds of call store their request in the inherited field, replacing any earlier one, and report
 * to one callback.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.SearchResActionCallback;
import com.prirator.alwaysshow.server.SearchModule;
import com.prirator.alwaysshow.server.UserModule;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

public class SearchPresenter extends BasePresenter {

    private SearchResActionCallback view;

    public SearchPresenter(SearchResActionCallback callback) {
        this.view = callback;
    }

    /**
     * Parameters are forwarded unchanged to SearchWorksOrAuthor, and the parsed result goes to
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

    /**
     * isCancel is sent to the server and also returned to the view with position. A call with
     * isCancel true and position 3, for example, reports back which row to switch and in which
     * direction.
     */
    public void followAuthor(int authorId, final boolean isCancel, final int position) {
        request = AppManager.getLoggedInServer().getModule(UserModule.class).FollowAuthor(authorId, isCancel, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onActionResult(response, isCancel, position);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
