/*
 * Carries a single user id as the Gson-exposed body of a profile request; it defaults to 0.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UserProfileBindingModel {

    @Expose
    private int UserId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
