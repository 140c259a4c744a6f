/*
 * Request body naming a CoverId and a list of chapter ids; the list goes out as a JSON array of
 * ints and, under Gson's default settings, is omitted when null.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class OfflineDownloadBindingModel {

    @Expose
    private int CoverId;
    @Expose
    private List<Integer> ChapterIdList;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int CoverId) {
        this.CoverId = CoverId;
    }

    public List<Integer> getChapterIdList() {
        return ChapterIdList;
    }

    public void setChapterIdList(List<Integer> ChapterIdList) {
        this.ChapterIdList = ChapterIdList;
    }
}
