/*
 * Request body with one public LastId int, 0 unless set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class PageListReqModel {

    @Expose
    public int LastId;
}
