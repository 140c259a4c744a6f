/*
 * Receives a works cover and a SideBarRecommendWorksViewModel through separate methods, a
 * VolleyError on failure, and argument-free signals for success, load start, no data and load
 * finish.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.SideBarRecommendWorksViewModel;

public interface WorksCoverSideBarCallback {
    void onWorksCoverLoaded(GetWorksCoverPageViewModel worksCoverData);
    void onSideBarLoaded(SideBarRecommendWorksViewModel sideBarRecommendWorksData);
    void onError(VolleyError error);
    void onSuccess();
    void onLoadStart();
    void onNoData();
    void onLoadFinish();
}
