/*
 * Receives a loaded SearchResModel or a VolleyError, while onActionResult reports an action's
 * IHttpActionResult with a success flag and the int action it belongs to.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.base.server.response.IHttpActionResult;

public interface SearchResActionCallback {
    void onSearchResLoaded(SearchResModel model);

    void onError(VolleyError error);

    void onActionResult(IHttpActionResult result, boolean isSuccessed, int action);
}
