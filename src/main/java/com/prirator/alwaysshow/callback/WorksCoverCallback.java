/*
 * Receives a GetWorksCoverPageViewModel once loaded, or the VolleyError of a failed request.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;

public interface WorksCoverCallback {
    void onError(VolleyError error);

    void onWorksCoverLoaded(GetWorksCoverPageViewModel model);
}
