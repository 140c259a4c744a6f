/*
 * Request body with only a DeviceToken string; unlike RegisterDeviceBindingModel it carries no
 * user id or device type.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class RegisterDeviceTokenBinding {
    @Expose
    private String DeviceToken;

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }
}
