package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.WorksReplyMessagePageViewModel;
import com.prirator.base.server.response.IHttpActionResult;

/**
 * Same shape as WorksMessageCallback, for reply pages. The position identifies the reply that a
 * result belongs to.
 */
public interface WorksReplyMessageCallback {
    void onSuccess();
    void onWorksReplyMessagesLoaded(WorksReplyMessagePageViewModel pageViewModel);
    void onError(VolleyError error);
    void onMessageLiked(IHttpActionResult result, int position);
    void onMessageRemoved(IHttpActionResult result, int position);
}
