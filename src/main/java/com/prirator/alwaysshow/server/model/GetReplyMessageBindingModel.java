/*
 * Request body for fetching replies to a message, exposed through public fields with no accessors.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetReplyMessageBindingModel {
    @Expose
    public int MsgID;
    @Expose
    public int ReplyID;
    @Expose
    public int Sort;
}
