/*
 * Holds one Gson-exposed int whose field name, and so its default JSON key, is all lower case.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ClearNoticeCountBindingModel {
    @Expose
    private int noticemaintype;

    public int getNoticemaintype() {
        return noticemaintype;
    }

    public void setNoticemaintype(int noticemaintype) {
        this.noticemaintype = noticemaintype;
    }
}
