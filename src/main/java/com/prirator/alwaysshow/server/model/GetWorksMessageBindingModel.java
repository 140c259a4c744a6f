/*
 * Request body for fetching messages on a work, given by cover id, with a message id and a sort
 * value.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetWorksMessageBindingModel {
    @Expose
    private int CoverId;
    @Expose
    private int MsgID;
    /**
     * All three values are ints that default to 0 when they are not set.
     */
    @Expose
    private int Sort;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int CoverId) {
        this.CoverId = CoverId;
    }

    public int getMsgID() {
        return MsgID;
    }

    public void setMsgID(int MsgID) {
        this.MsgID = MsgID;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }
}
