/*
 * Response holding the URL of a user's picture.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

/**
 * Implementing IHttpActionResult lets this type be used wherever that interface is expected. The
 * JSON key is the field name exactly as spelled.
 */
public class GetUserPictureViewModel implements IHttpActionResult {
    @Expose
    private String UserPicutureUrl;

    public String getUserPicutureUrl() {
        return UserPicutureUrl;
    }

    public void setUserPicutureUrl(String UserPicutureUrl) {
        this.UserPicutureUrl = UserPicutureUrl;
    }
}
