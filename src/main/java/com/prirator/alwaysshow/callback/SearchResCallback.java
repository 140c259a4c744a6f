/*
 * Receives a loaded SearchResModel, a list of WorksInfoToApi, or the VolleyError of a failed
 * request, each through its own method.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.SearchResModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;

import java.util.List;

public interface SearchResCallback {
    void onSearchResLoaded(SearchResModel model);

    void onError(VolleyError error);

    void onWorksInfoListLoaded(List<WorksInfoToApi> list);
}
