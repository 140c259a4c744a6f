/*
 * Requests activity announcements. One method fetches a page of the list, keyed by the last id
 * already seen. The other fetches a count and sends no body.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.ActivityAnnResModel;
import com.prirator.alwaysshow.server.model.AnnounceCountViewModel;
import com.prirator.alwaysshow.server.model.PageListReqModel;

public class ActivityAnnModule extends MyServerModule {

    public Request GetActivityAnnList(int lastId, Response.Listener<ActivityAnnResModel> listener, Response.ErrorListener errorListener){
        PageListReqModel model = new PageListReqModel();
        // lastId is copied unchanged into the page request, so which page comes back depends on
        // how the server reads it.
        model.LastId=lastId;
        return addJsonRequest(Request.Method.POST,"GetActivityAnnList",model,ActivityAnnResModel.class,listener,errorListener);
    }

    public Request GetActivityAnnNum(Response.Listener<AnnounceCountViewModel> listener, Response.ErrorListener errorListener){
        // The count request has no body; a null model tells addJsonRequest to send none.
        return addJsonRequest(Request.Method.POST,"GetActivityAnnNum",null,AnnounceCountViewModel.class,listener,errorListener);
    }

    @Override
    protected String getModulePath() {
        return "ActivityAnn";
    }

}
