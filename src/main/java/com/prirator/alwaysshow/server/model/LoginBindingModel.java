/*
 * Request body for login that carries a device token with the user name and password. Each value
 * is sent as it was set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class LoginBindingModel {
    /**
     * The token is sent together with the credentials. A token that was never set stays null.
     */
    @Expose
    private String DeviceToken;
    @Expose
    private String UserName;
    /**
     * Null unless it is set, and nothing in this class checks or changes the value.
     */
    @Expose
    private String Password;

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }
}
