/*
 * Reports a request's outcome as a VolleyError, a text message, or completion.
 */
package com.prirator.alwaysshow.callback;

import com.android.volley.VolleyError;

public interface ResultCallback {
    void onError(VolleyError error);

    void onMessage(String message);

    void onComplete();
}
