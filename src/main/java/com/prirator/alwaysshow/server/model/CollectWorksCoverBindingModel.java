/*
 * Holds the single Gson-exposed int CoverId, which stays 0 until a setter or Gson assigns it.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class CollectWorksCoverBindingModel {
    @Expose
    private int CoverId;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int coverId) {
        CoverId = coverId;
    }
}
