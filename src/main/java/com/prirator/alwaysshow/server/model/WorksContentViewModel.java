/*
 * Holds one content entry of a chapter, both as a Gson-mapped payload and as a DBFlow row stored
 * through WorksContentViewModel_Table, whose adapter calls these plain getters and setters to bind
 * and load each column.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class WorksContentViewModel extends BaseModel implements Serializable {

    @Expose
    private String ContentUrl;
    @Expose
    private String Description;
    @Expose
    private String CreateTime;
    @Expose
    private String UpdateTime;
    @Expose
    private String ContentUrl_lower;
    // MARK: - Cover ID
    private int CoverId;
    // MARK: - Chapter ID
    private int chapterID;
    // MARK: - Order ID
    private int order;
    // MARK: 存储位置
    private boolean isOffline;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int coverId) {
        CoverId = coverId;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        ContentUrl = contentUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getContentUrl_lower() {
        return ContentUrl_lower;
    }

    public void setContentUrl_lower(String contentUrlLower) {
        ContentUrl_lower = contentUrlLower;
    }

    /**
     * The table adapter stores this as 1 or 0 and reads it back as false when the column is
     * missing or NULL.
     */
    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }
}
