/*
 * Holds one exposed LastId integer for Gson, 0 unless set or read from JSON.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class WorksManagementListBinding {
    @Expose
    private int LastId;

    public int getLastId() {
        return LastId;
    }

    public void setLastId(int lastId) {
        LastId = lastId;
    }
}
