/*
 * Holds a cover ID and a chapter ID as Gson-exposed ints with plain accessors; both stay 0 until
 * set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class WorksDeleteWorksChapter {
    @Expose
    private int CoverId;
    @Expose
    private int ChapterId;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int CoverId) {
        this.CoverId = CoverId;
    }

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int ChapterId) {
        this.ChapterId = ChapterId;
    }
}
