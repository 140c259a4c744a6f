/*
 * Sends a single GivePollen POST carrying one cover id through MyServerModule.addJsonRequest,
 * handing the IHttpActionResult to the caller's listener unchanged.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Response;
import com.android.volley.Request;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.GivePollenBindingModel;
import com.prirator.base.server.response.IHttpActionResult;

public class PollenModules extends MyServerModule {

    @Override
    protected String getModulePath() {
        return "Pollen";
    }

    /**
     * 小花的请求
     * @param coverId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request GivePollen(int coverId, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        // Only coverId is set on the body; the listeners are passed through unwrapped, so nothing
        // local changes on success.
        GivePollenBindingModel model = new GivePollenBindingModel();
        model.setCoverId(coverId);

        return addJsonRequest(Request.Method.POST, "GivePollen", model, IHttpActionResult.class, listener, errorListener);
    }
}
