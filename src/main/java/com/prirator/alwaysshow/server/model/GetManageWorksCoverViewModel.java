/*
 * Carries the data for managing a single work's cover page, meant to be filled from a JSON
 * response by Gson. It holds the work itself, its chapter list, the reader's last-read chapter,
 * whether the user follows the author, and a text explaining a refusal. It has the same fields as
 * GetWorksCoverPageViewModel plus RefuseReason, but it does not implement Parcelable, so it cannot
 * be passed through an Android Parcel as it is.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetManageWorksCoverViewModel {
    @Expose
    private String LastChapterName;
    @Expose
    private int NovelCount;
    @Expose
    private WorksInfoToApi Work;
    @Expose
    private int UserId;
    /**
     * Gson ignores the getter and setter names, so isFollowAuthor and setFollowAuthor can be
     * renamed freely. The JSON key stays IsFollowAuthor.
     */
    @Expose
    private boolean IsFollowAuthor;
    @Expose
    private List<WorksChapterViewModel> WorksChapterList;
    @Expose
    private int LastReadChapterId;
    @Expose
    private String RefuseReason;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getLastReadChapterId() {
        return LastReadChapterId;
    }

    public void setLastReadChapterId(int LastReadChapterId) {
        this.LastReadChapterId = LastReadChapterId;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public void setRefuseReason(String RefuseReason) {
        this.RefuseReason = RefuseReason;
    }

    public WorksInfoToApi getWork() {
        return Work;
    }

    public void setWork(WorksInfoToApi Work) {
        this.Work = Work;
    }

    public boolean isFollowAuthor() {
        return IsFollowAuthor;
    }

    public void setFollowAuthor(boolean IsFollowAuthor) {
        this.IsFollowAuthor = IsFollowAuthor;
    }

    public String getLastChapterName() {
        return LastChapterName;
    }

    public void setLastChapterName(String LastChapterName) {
        this.LastChapterName = LastChapterName;
    }

    public int getNovelCount() {
        return NovelCount;
    }

    public void setNovelCount(int NovelCount) {
        this.NovelCount = NovelCount;
    }

    public List<WorksChapterViewModel> getWorksChapterList() {
        return WorksChapterList;
    }

    public void setWorksChapterList(List<WorksChapterViewModel> WorksChapterList) {
        this.WorksChapterList = WorksChapterList;
    }
}
