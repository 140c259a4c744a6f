/*
 * Carries one access token string parsed from JSON, the same shape as LoginModel, and implements
 * IHttpActionResult so it fits where that type is needed.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

public class RegisterViewModel implements IHttpActionResult {

    /**
     * AccessToken : string
     */

    @Expose
    private String AccessToken;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }
}
