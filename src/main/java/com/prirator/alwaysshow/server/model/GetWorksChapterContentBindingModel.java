/*
 * Request body that names one chapter of one work by its cover id and chapter id, for fetching
 * that chapter's content.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetWorksChapterContentBindingModel {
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
