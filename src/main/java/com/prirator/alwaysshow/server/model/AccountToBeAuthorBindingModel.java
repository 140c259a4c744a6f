/*
 * Carries one Email value as a Gson-exposed field, serialized under the key Email.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class AccountToBeAuthorBindingModel {
    @Expose
    private String Email;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
