/*
 * Receives a loaded ActivityAnnResModel, or the VolleyError of a failed request.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.server.model.ActivityAnnResModel;

public interface ActivityAnnResCallback {
    void onActivityAnnResLoaded(ActivityAnnResModel model);

    void onError(VolleyError error);
}
