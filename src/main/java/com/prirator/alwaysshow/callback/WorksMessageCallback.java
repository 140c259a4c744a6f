package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.GetWorksMessageViewModel;
import com.prirator.base.server.response.IHttpActionResult;

/**
 * The action code passed to onActionSucceeded or onActionFailed tells the listener which request
 * produced the result.
 */
public interface WorksMessageCallback {
    void onSuccess();
    void onWorksMessageLoaded(GetWorksMessageViewModel getWorksMessageViewModel);
    void onError(VolleyError error);
    void onActionSucceeded(IHttpActionResult result, int action);
    void onActionFailed(IHttpActionResult result, int action);
}
