/*
 * Asks the server for the server URL that fits the running client version. The request is sent as
 * JSON under the "Check" module path.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.CheckBindingModel;
import com.prirator.alwaysshow.server.model.GetServerURLByVersionViewModel;
import com.prirator.alwaysshow.server.type.EnumAppRegion;

public class CheckModule extends MyServerModule {



    public Request GetServerURLByVersion(int currentClientVersion, EnumAppRegion region, Response.Listener<GetServerURLByVersionViewModel> listener, Response.ErrorListener errorListener){
        CheckBindingModel bindingModel = new CheckBindingModel();
        // Only the client version is put into the binding model. The region argument is not copied
        // into it, so the request body depends on the version alone.
        bindingModel.setCurrentClientVersion(currentClientVersion);
        return addJsonRequest(Request.Method.POST,"GetServerURLByVersion",bindingModel,GetServerURLByVersionViewModel.class,listener,errorListener);
    }



    @Override
    protected String getModulePath() {
        return "Check";
    }


}
