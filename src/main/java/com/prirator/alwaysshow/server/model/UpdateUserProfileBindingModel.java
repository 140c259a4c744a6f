/*
 * Sends the new profile text as one public, Gson-exposed String.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UpdateUserProfileBindingModel {

    @Expose
    public String Profile;
}
