/*
 * Pairs a works id with message text as Gson-exposed fields; WorksId stays 0 when it is never set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class AddWorksMessageBindingModel {
    @Expose
    private int WorksId;
    @Expose
    private String Message;

    public int getWorksId() {
        return WorksId;
    }

    public void setWorksId(int worksId) {
        WorksId = worksId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
