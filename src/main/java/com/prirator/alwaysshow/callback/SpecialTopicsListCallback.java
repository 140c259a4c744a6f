/*
 * Receives the loaded list of SpecialTopicsViewModel entries, or the VolleyError of a failed
 * request.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.SpecialTopicsViewModel;

import java.util.List;

public interface SpecialTopicsListCallback {
    void onSpecialTopicsLoaded(List<SpecialTopicsViewModel> specialTopics);

    void onError(VolleyError error);
}
