/*
 * Carries two Gson-exposed ints, CoverId and ChapterId, each 0 until set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class DeletePollenBindingModel {
    @Expose
    private int CoverId;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int coverId) {
        CoverId = coverId;
    }

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int chapterId) {
        ChapterId = chapterId;
    }

    /**
     * Declared after its accessors; field order does not affect how Gson matches keys by name.
     */
    @Expose
    private int ChapterId;
}
