/*
 * Request body with one device token string, written to JSON by Gson under the key DeviceToken.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class LogoutBinding{
    @Expose
    private String DeviceToken;

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

}
