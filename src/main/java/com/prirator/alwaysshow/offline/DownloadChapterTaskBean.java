/*
 * Holds the stored state of one chapter download: its id, name, cover, two counts and a status
 * code taken from the five STATUS constants. DownloadChapterTaskBeanAdapter maps each field except
 * request to a column of the DownloadChapterTaskBean table, keyed by chapterId. The linked chapter
 * content is stored only as its ChapterId and is looked up again by a query when a row is loaded.
 */
package com.prirator.alwaysshow.offline;

import com.android.volley.Request;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;

public class DownloadChapterTaskBean extends BaseModel {
    /**
     * The adapter stores these codes as plain integers in downloadStatus, so renumbering them
     * changes the meaning of rows already saved.
     */
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_FAILED = 5;

    /**
     * Primary key and cache key in the adapter; two beans with the same chapterId share one row
     * and one cache entry.
     */
    private int chapterId;
    private String chapterName;
    private int totalCount;
    private int contentDownloadCount;
    private String coverName;
    private int coverId;
    private int downloadStatus;
    /**
     * Has no column in the adapter, so it exists only in memory and is null on beans built from
     * database rows.
     */
    public Request request;

    /**
     * Stored as the foreign key worksChapterViewModel_ChapterId. Loading runs a separate select by
     * that id. Saving this bean through the adapter also saves this object when it is non-null.
     */
    private GetWorksChapterContentViewModel worksChapterViewModel;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getContentDownloadCount() {
        return contentDownloadCount;
    }

    public void setContentDownloadCount(int contentDownloadCount) {
        this.contentDownloadCount = contentDownloadCount;
    }

    public String getCoverName() {
        return coverName;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public int getCoverId() {
        return coverId;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public GetWorksChapterContentViewModel getWorksChapterViewModel() {
        return worksChapterViewModel;
    }

    public void setWorksChapterViewModel(GetWorksChapterContentViewModel worksChapterViewModel) {
        this.worksChapterViewModel = worksChapterViewModel;
    }
}
