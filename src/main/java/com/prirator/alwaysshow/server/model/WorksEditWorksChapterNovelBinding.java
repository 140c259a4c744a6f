/*
 * Groups a chapter ID, a cover ID, a chapter name, novel text, an int release status and a release
 * Date, each marked @Expose for Gson and read or replaced through plain getters and setters.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class WorksEditWorksChapterNovelBinding {
    @Expose
    private int ChapterId;
    @Expose
    private String NovelContent;
    @Expose
    private int CoverId;
    @Expose
    private String ChapterName;
    @Expose
    private int ReleaseStatus;
    /**
     * Gson writes and parses this Date using the date format of whichever Gson instance is in use,
     * so both sides must agree on that format; it stays null when no time is set.
     */
    @Expose
    private Date ReleaseTime;
    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int ChapterId) {
        this.ChapterId = ChapterId;
    }

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int CoverId) {
        this.CoverId = CoverId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String ChapterName) {
        this.ChapterName = ChapterName;
    }

    public int getReleaseStatus() {
        return ReleaseStatus;
    }

    public void setReleaseStatus(int ReleaseStatus) {
        this.ReleaseStatus = ReleaseStatus;
    }

    public Date getReleaseTime() {
        return ReleaseTime;
    }

    public void setReleaseTime(Date ReleaseTime) {
        this.ReleaseTime = ReleaseTime;
    }

    public String getNovelContent() {
        return NovelContent;
    }

    public void setNovelContent(String NovelContent) {
        this.NovelContent = NovelContent;
    }

}
