/*
 * Receives one SpecialTopicsDetailViewModel once loaded, or the VolleyError of a failed request.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.SpecialTopicsDetailViewModel;

public interface SpecialTopicDetailCallback {
    void onSpecialTopicDetailLoaded(SpecialTopicsDetailViewModel model);

    void onError(VolleyError error);
}
