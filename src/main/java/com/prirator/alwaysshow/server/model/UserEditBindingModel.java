/*
 * Groups nickname, email and profile into one edit request, whereas each Update*BindingModel class
 * sends only one of these values. The fields are private with accessors, and unset ones stay null.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UserEditBindingModel {

    @Expose
    private String NickName;
    @Expose
    private String Email;
    @Expose
    private String Profile;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String Profile) {
        this.Profile = Profile;
    }
}
