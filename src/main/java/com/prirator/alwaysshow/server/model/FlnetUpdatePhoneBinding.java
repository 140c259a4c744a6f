/*
 * Pairs a phone number with a validation code, both Gson-exposed strings kept as passed; either
 * may be null because no setter checks its argument.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class FlnetUpdatePhoneBinding {
    @Expose
    private String PhoneNumber;
    @Expose
    private String ValidateCode;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getValidateCode() {
        return ValidateCode;
    }

    public void setValidateCode(String validateCode) {
        ValidateCode = validateCode;
    }
}
