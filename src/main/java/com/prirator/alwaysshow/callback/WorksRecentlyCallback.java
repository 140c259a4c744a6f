/*
 * Receives a GetWorksRecentlyListViewModel, then cover models delivered one at a time, each paired
 * with an int index, or a VolleyError.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.GetWorksRecentlyListViewModel;

public interface WorksRecentlyCallback {
    void onRecentlyListLoaded(GetWorksRecentlyListViewModel model);

    void onWorksCoverLoadedAt(int index, GetWorksCoverPageViewModel data);

    void onError(VolleyError error);
}
