/*
 * Request body that names a single work by its cover id.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetWorksCoverBindingModel {
    @Expose
    private int CoverId;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int CoverId) {
        this.CoverId = CoverId;
    }
}
