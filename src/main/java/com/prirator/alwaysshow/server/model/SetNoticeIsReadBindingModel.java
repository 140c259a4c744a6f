package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

/**
 * Request body of Notice/SetNoticeIsRead; Type (the notice main type) and NoticeId are the JSON
 * keys.
 */
public class SetNoticeIsReadBindingModel {
    @Expose
    private int Type;
    @Expose
    private int NoticeId;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(int NoticeId) {
        this.NoticeId = NoticeId;
    }
}
