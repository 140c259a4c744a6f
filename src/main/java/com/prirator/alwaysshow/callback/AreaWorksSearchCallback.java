/*
 * Receives a list of AreaWorksWithTitleViewModel and a SearchResModel through separate methods, so
 * one implementer can take both results, plus a VolleyError on failure.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.AreaWorksWithTitleViewModel;
import com.prirator.alwaysshow.server.model.SearchResModel;

import java.util.List;

public interface AreaWorksSearchCallback {
    void onAreaWorksLoaded(List<AreaWorksWithTitleViewModel> areaWorks);

    void onSearchResLoaded(SearchResModel searchRes);

    void onError(VolleyError error);
}
