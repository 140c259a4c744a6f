/*
 * Request body with one PhoneNumber string, stored as given with no format check.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class SendValidateCodeBinding{
    @Expose
    private String PhoneNumber;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
