/*
 * Carries three Gson-exposed strings for a phone-number login. Each stays null until set, and the
 * setters store values exactly as passed, with no trimming or format check.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class FlnetLoginBinding {
    @Expose
    private String PhoneNumber;
    @Expose
    private String Password;
    @Expose
    private String DeviceToken;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }
}
