/*
 * Keeps a presenter's latest Volley request and cancels it if one is set and not already
 * cancelled.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Request;

public class BasePresenter {
    public Request request;

    public void cancel() {
        if (request != null && !request.isCanceled()) request.cancel();
    }
}
