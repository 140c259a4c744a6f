/*
 * Request body with a single int LastId written to JSON; an instance that is never set sends 0.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class NoticeBindingModel {
    /**
     * LastId : 0
     */

    @Expose
    private int LastId;

    public int getLastId() {
        return LastId;
    }

    public void setLastId(int lastId) {
        LastId = lastId;
    }
}
