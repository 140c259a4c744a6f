/*
 * Request body for fetching notices, filtered by a main notice type and paged by the id of the
 * last notice already held.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetNoticeBindingModel {
    /**
     * An unset int serializes as 0, so a request that never calls setLastId still sends LastId as
     * 0.
     */
    @Expose
    private int LastId;
    @Expose
    private int NoticeMainType;

    public int getLastId() {
        return LastId;
    }

    public void setLastId(int LastId) {
        this.LastId = LastId;
    }

    public int getNoticeMainType() {
        return NoticeMainType;
    }

    public void setNoticeMainType(int NoticeMainType) {
        this.NoticeMainType = NoticeMainType;
    }
}
