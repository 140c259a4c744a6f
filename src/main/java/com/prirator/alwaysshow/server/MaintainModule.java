/*
 * Fetches the announcement text as a plain string with a GET request without a body. The module
 * path is empty, so "Announce" is the only endpoint name the base class receives.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prirator.alwaysshow.server.base.MyServerModule;

public class MaintainModule extends MyServerModule {

    public Request Announce(Response.Listener<String> listener, Response.ErrorListener errorListener){
        return addStringRequest(Request.Method.GET,"Announce",null,String.class,listener,errorListener);
    }

    @Override
    protected String getModulePath() {
        return "";
    }

}
