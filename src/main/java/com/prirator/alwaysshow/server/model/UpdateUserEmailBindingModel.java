/*
 * Sends the new email as one public, Gson-exposed String field.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UpdateUserEmailBindingModel {
    @Expose
    public String Email;
}
