/*
 * Request body pairing a user id, a device token string and an int device type, written to JSON by
 * Gson under the field names.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class RegisterDeviceBindingModel {

    /**
     * UserId : 0
     * DeviceToken : string
     * DeviceType : 0
     */

    @Expose
    private int UserId;
    /**
     * No constructor sets these, so an unset UserId or DeviceType goes out as 0 and an unset token
     * stays null.
     */
    @Expose
    private String DeviceToken;
    @Expose
    private int DeviceType;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }
}
