/*
 * Holds three Gson-exposed ints, UserId, Type and LastId, each 0 until set. UserId is an int here,
 * unlike the String UserId in ExternalLoginBinding.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetAllWorksCoverBindingModel {
    @Expose
    private int UserId;
    @Expose
    private int Type;
    @Expose
    private int LastId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getLastId() {
        return LastId;
    }

    public void setLastId(int lastId) {
        LastId = lastId;
    }
}
