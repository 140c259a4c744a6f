/*
 * Request body of two public ints, MsgID and Type, both 0 unless set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class RemoveMessageBindingModel {
    @Expose
    public int MsgID;
    @Expose
    public int Type;


}
