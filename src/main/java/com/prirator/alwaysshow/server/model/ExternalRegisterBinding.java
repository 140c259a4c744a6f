/*
 * Groups the Gson-exposed inputs of an external registration, two int codes and four strings, each
 * with a plain getter and setter. Strings stay null and codes stay 0 until set, and the setters
 * store whatever they receive.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ExternalRegisterBinding {
    @Expose
    private int Provider;
    @Expose
    private String ExternalAccessToken;
    @Expose
    private String Extra;
    /**
     * Unlike ExternalLoginBinding, this binding has no UserId but adds Gender and Email; Gender is
     * a raw int code with no validation here.
     */
    @Expose
    private int Gender;
    @Expose
    private String DeviceToken;
    @Expose
    private String Email;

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

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
