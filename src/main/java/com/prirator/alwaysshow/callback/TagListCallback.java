/*
 * Receives a TagListViewModel once loaded, or the VolleyError of a failed request.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.TagListViewModel;

public interface TagListCallback {
    void onTagListLoaded(TagListViewModel model);

    void onError(VolleyError error);
}
