/*
 * Fetches the app cover advertisements as a typed list under the "App" module path.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.AdvertisementListBean;

import java.util.List;

public class AppModule extends MyServerModule {

    public Request GetAppCover(Response.Listener<List<AdvertisementListBean>> listener, Response.ErrorListener errorListener){
        // An anonymous TypeToken subclass keeps the full generic type List<AdvertisementListBean>
        // at runtime, so Gson can build list elements of the right class; a plain class literal
        // would lose the element type.
        return addJsonRequest(Request.Method.POST,"GetAppCover",null,new TypeToken<List<AdvertisementListBean>>(){}.getType(),listener,errorListener);
    }

    @Override
    protected String getModulePath() {
        return "App";
    }

}
