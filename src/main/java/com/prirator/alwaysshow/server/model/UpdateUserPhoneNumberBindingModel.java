/*
 * Sends a phone number and its area code as public Strings.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UpdateUserPhoneNumberBindingModel {
    @Expose
    public String Phone;
    @Expose
    public String AreaCode;
}
