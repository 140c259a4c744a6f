/*
 * Holds one chapter's content, either as received from the server or as rebuilt from the local
 * DBFlow database. Extending BaseModel routes save, insert, update and delete through the
 * GetWorksChapterContentViewModel_Table adapter. That adapter stores the four header fields in its
 * own table and stores the content entries in WorksContentViewModel's table. getContentList fills
 * an empty or missing list from local rows that match ChapterId, so ChapterId must be set before
 * the list is read.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.List;

public class GetWorksChapterContentViewModel extends BaseModel implements IHttpActionResult {
    @Expose
    private int ChapterId;
    @Expose
    private int CoverId;
    @Expose
    private String WorksName;
    @Expose
    private String ChapterName;
    /**
     * MessageCount, ReadCount and ReceivePollenCount are not columns in the adapter's table. They
     * are lost when a chapter is rebuilt from the database.
     */
    @Expose
    private int MessageCount;
    @Expose
    private int ReadCount;
    @Expose
    private int ReceivePollenCount;
    /**
     * Package-private so the table adapter in this package can clear the field after a delete.
     */
    @Expose
    List<WorksContentViewModel> ContentList;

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

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String WorksName) {
        this.WorksName = WorksName;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String ChapterName) {
        this.ChapterName = ChapterName;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int messageCount) {
        MessageCount = messageCount;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public int getReceivePollenCount() {
        return ReceivePollenCount;
    }

    public void setReceivePollenCount(int receivePollenCount) {
        ReceivePollenCount = receivePollenCount;
    }

    // Falls back to the locally stored content when none was delivered.
    public List<WorksContentViewModel> getContentList() {
        // An empty list is treated like a missing one. For example, with ContentList null and
        // ChapterId 7, the list becomes every stored WorksContentViewModel row whose chapterID is
        // 7 and is cached in the field. If that query also returns nothing, the next call queries
        // again.
        if (ContentList == null || ContentList.size() == 0) {
            ContentList = SQLite.select()
                    .from(WorksContentViewModel.class)
                    .where(WorksContentViewModel_Table.chapterID.eq(ChapterId))
                    .queryList();
        }
        return ContentList;
    }

    public void setContentList(List<WorksContentViewModel> contentList) {
        ContentList = contentList;
    }
}
