/*
 * Request body that names the work, by cover id, that pollen is given to.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GivePollenBindingModel {
    @Expose
    private int CoverId;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int CoverId) {
        this.CoverId = CoverId;
    }
}
