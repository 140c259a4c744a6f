/*
 * Receives the list of AreaWorksWithTitleViewModel entries once loaded, or the VolleyError of a
 * failed request.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.AreaWorksWithTitleViewModel;

import java.util.List;

public interface AreaWorksCallback {
    void onError(VolleyError error);

    void onAreaWorksLoaded(List<AreaWorksWithTitleViewModel> list);
}
