/*
 * Collects CoverId, chapter name, release status, release time and the novel text as one
 * Gson-exposed request body.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * 小说作品添加章节
 */

public class WorksAddWorksChapterNovelBinding {

    @Expose
    private int CoverId;
    @Expose
    private String ChapterName;
    /**
     * ReleaseStatus and ReleaseTime are set separately, and this class does nothing to tie one to
     * the other.
     */
    @Expose
    private int ReleaseStatus;
    /**
     * ReleaseTime is a Date, so its JSON form follows the date format of the Gson instance in use;
     * it stays null until set.
     */
    @Expose
    private Date ReleaseTime;
    @Expose
    private String NovelContent;


    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int coverId) {
        CoverId = coverId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public int getReleaseStatus() {
        return ReleaseStatus;
    }

    public void setReleaseStatus(int releaseStatus) {
        ReleaseStatus = releaseStatus;
    }

    public Date getReleaseTime() {
        return ReleaseTime;
    }

    public void setReleaseTime(Date releaseTime) {
        ReleaseTime = releaseTime;
    }

    public String getNovelContent() {
        return NovelContent;
    }

    public void setNovelContent(String novelContent) {
        NovelContent = novelContent;
    }
}
