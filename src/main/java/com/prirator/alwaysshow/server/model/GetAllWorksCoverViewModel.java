/*
 * Exposes a list of WorksInfoToApi, a picture URL and a follow flag as public fields, and
 * implements IHttpActionResult.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.List;

public class GetAllWorksCoverViewModel implements IHttpActionResult{
    @Expose
    public List<WorksInfoToApi> Works;
    @Expose
    public String UserPicutureUrl;
    @Expose
    public boolean IsFollowAuthor;
}
