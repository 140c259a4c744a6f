/*
 * Requests the current hot tags from the search module of the logged-in server and passes the tag
 * list model, or the Volley error, to the tag list callback. The request is kept so cancel() can
 * stop it.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.TagListCallback;
import com.prirator.alwaysshow.server.SearchModule;
import com.prirator.alwaysshow.server.model.TagListViewModel;
import com.prirator.alwaysshow.service.AppManager;

public class HotTagsPresenter extends BasePresenter {

    private TagListCallback view;

    public HotTagsPresenter(TagListCallback callback) {
        this.view = callback;
    }

    /**
     * Takes no paging arguments, so each call fetches the whole tag list again.
     */
    public void loadHotTags() {
        request = AppManager.getLoggedInServer().getModule(SearchModule.class).DiscoverHotTags(new Response.Listener<TagListViewModel>() {
            @Override
            public void onResponse(TagListViewModel response) {
                view.onTagListLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
