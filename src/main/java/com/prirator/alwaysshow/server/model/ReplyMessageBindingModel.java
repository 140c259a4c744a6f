/*
 * Request body pairing an int MsgID with ReplyMessage text; no length or emptiness check happens
 * here, so an unset reply stays null.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ReplyMessageBindingModel {
    /**
     * MsgID : 0
     * ReplyMessage : string
     */

    @Expose
    private int MsgID;
    @Expose
    private String ReplyMessage;




    public int getMsgID() {
        return MsgID;
    }

    public void setMsgID(int MsgID) {
        this.MsgID = MsgID;
    }

    public String getReplyMessage() {
        return ReplyMessage;
    }

    public void setReplyMessage(String ReplyMessage) {
        this.ReplyMessage = ReplyMessage;
    }
}
