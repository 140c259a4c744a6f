/*
 * Sends the new nickname as one public, Gson-exposed String field.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UpdateUserNicknameBindingModel {

    @Expose
    public String Nickname;
}
