/*
 * Pairs a CoverId with an ordered list of chapter Ids for Gson; the list keeps the element order
 * of the JSON array.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WorksUpdateWorksChapterOrder {
    @Expose
    private int CoverId;
    /**
     * Boxed Integer elements, so a JSON null entry becomes null rather than 0.
     */
    @Expose
    private List<Integer> ChapterIdOrder;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int coverId) {
        CoverId = coverId;
    }

    public List<Integer> getChapterIdOrder() {
        return ChapterIdOrder;
    }

    public void setChapterIdOrder(List<Integer> chapterIdOrder) {
        ChapterIdOrder = chapterIdOrder;
    }
}
