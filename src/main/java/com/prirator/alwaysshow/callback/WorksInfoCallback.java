/*
 * Receives a loaded list of WorksInfoToApi, the IHttpActionResult of an action tagged by its int
 * code, or a VolleyError.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.List;

public interface WorksInfoCallback {
    void onWorksInfoListLoaded(List<WorksInfoToApi> list);

    void onActionResult(int action, IHttpActionResult result);

    void onError(VolleyError error);
}
