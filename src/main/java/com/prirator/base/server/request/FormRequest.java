/*
 * Sends a caller-built string as an application/x-www-form-urlencoded body through a JsonRequest.
 * It replaces the request headers with a fixed app marker and the server's language, and retries
 * once on timeout.
 */
package com.prirator.base.server.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;
import com.prirator.base.server.BaseServer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FormRequest<T> extends JsonRequest<T> {
    private Type responseType;
    private String body;

    public FormRequest(BaseServer server, int method, String url, String body, Type responseType, int connectTimeout,
                       Listener<T> listener, ErrorListener errorListener) {
        super(server, method, url, body, responseType, connectTimeout, listener, errorListener);
        this.responseType = responseType;
        this.body = body;
        // Volley's DefaultRetryPolicy allows one retry and grows the timeout by the timeout times
        // the multiplier, so a 10000 ms first attempt is retried with 20000 ms.
        setRetryPolicy(new DefaultRetryPolicy(connectTimeout, 1, 1f));
    }

    public FormRequest(BaseServer server, int method, String url, String body, Class<T> clazz, int connectTimeout,
                       boolean needCache, Listener<T> listener, ErrorListener errorListener) {
        super(server, method, url, body, clazz, connectTimeout, listener, errorListener);
        this.body = body;
        mClazz = clazz;
        mServer = server;
        setShouldCache(needCache);
        setRetryPolicy(new DefaultRetryPolicy(connectTimeout, 1, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is returned, so no headers from the parent class are added to these two.
        Map<String, String> params = new HashMap<>();
        params.put("fromApp", "android");
        params.put("Lang", mServer.getLanguage());
        return params;
    }

    @Override
    public byte[] getBody() {
        try {
            // The catch covers the checked UnsupportedEncodingException for the charset name;
            // returning null then sends the request with no body.
            return body.getBytes("UTF-8");
        } catch (IOException e) {
            VolleyLog.d("Error upload Picture! " + e.getMessage());
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded";
    }
}
