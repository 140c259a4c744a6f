/*
 * Response holding GetWorksChapterContentViewModel entries under ChapterList, which may be null;
 * implementing IHttpActionResult lets it be returned where that type is expected.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.List;

public class OfflineDownloadViewModel implements IHttpActionResult {
    @Expose
    private List<GetWorksChapterContentViewModel> ChapterList;

    public List<GetWorksChapterContentViewModel> getChapterList() {
        return ChapterList;
    }

    public void setChapterList(List<GetWorksChapterContentViewModel> ChapterList) {
        this.ChapterList = ChapterList;
    }
}
