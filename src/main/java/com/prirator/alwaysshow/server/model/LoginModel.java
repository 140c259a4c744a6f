/*
 * Carries one access token string parsed from JSON by Gson; implementing IHttpActionResult lets it
 * stand where that type is required.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

public class LoginModel implements IHttpActionResult {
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
