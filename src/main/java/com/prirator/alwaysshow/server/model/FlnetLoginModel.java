/*
 * Holds one Gson-exposed string, AccessToken, which stays null until set or read from JSON.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class FlnetLoginModel {
    @Expose
    private String AccessToken; //用户令牌

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }
}
