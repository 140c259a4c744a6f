package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.GetWorksMessageViewModel;
import com.prirator.base.server.response.IHttpActionResult;

/**
 * onMessageLiked and onMessageRemoved get the list position of the message that was liked or
 * removed.
 */
public interface WorksMessageCallback {
    void onSuccess();
    void onWorksMessageLoaded(GetWorksMessageViewModel getWorksMessageViewModel);
    void onError(VolleyError error);
    void onMessageLiked(IHttpActionResult result, int position);
    void onMessageRemoved(IHttpActionResult result, int position);
}
