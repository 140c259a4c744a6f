/*
 * Pairs a user id with a device token as the Gson-exposed body for unregistering a device; UserId
 * is 0 and DeviceToken is null until set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UnregisterDeviceBindingModel {

    @Expose
    private int UserId;
    @Expose
    private String DeviceToken;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }
}
