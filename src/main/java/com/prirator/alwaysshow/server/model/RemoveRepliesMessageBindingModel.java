/*
 * Same two public ints as RemoveMessageBindingModel, as a separate request type.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class RemoveRepliesMessageBindingModel {
    @Expose
    public int MsgID;
    @Expose
    public int Type;

}
