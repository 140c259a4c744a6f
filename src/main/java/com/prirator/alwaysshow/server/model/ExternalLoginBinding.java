/*
 * Groups the Gson-exposed inputs of an external login, one int provider code and four strings,
 * each with a plain getter and setter. The strings stay null and the code stays 0 until set, since
 * nothing initializes or checks them.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ExternalLoginBinding {
    @Expose
    private int Provider;
    @Expose
    private String ExternalAccessToken;
    /**
     * UserId is a String here, whereas GetAllWorksCoverBindingModel keeps UserId as an int.
     */
    @Expose
    private String UserId;
    @Expose
    private String Extra;
    @Expose
    private String DeviceToken;

    public int getProvider() {
        return Provider;
    }

    public void setProvider(int provider) {
        Provider = provider;
    }

    public String getExternalAccessToken() {
        return ExternalAccessToken;
    }

    public void setExternalAccessToken(String externalAccessToken) {
        ExternalAccessToken = externalAccessToken;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }
}
