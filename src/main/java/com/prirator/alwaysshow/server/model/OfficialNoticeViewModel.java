/*
 * One official notice read from JSON, pairing an announcement's AnnId, title and URL with the
 * notice's own id, type, creation time and read flag.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class OfficialNoticeViewModel{
    /**
     * AnnId and NoticeId are separate ints; nothing here ties one to the other, and each is 0 when
     * its key is absent.
     */
    @Expose
    private int AnnId;
    @Expose
    private String Title;
    @Expose
    private String URL;
    @Expose
    private int NoticeId;
    @Expose
    private int NoticeType;
    /**
     * Needs text in the Gson instance's date format; a value it cannot parse makes deserialization
     * fail.
     */
    @Expose
    private Date CreateTime;
    @Expose
    private boolean IsRead;

    public int getAnnId() {
        return AnnId;
    }

    public void setAnnId(int annId) {
        AnnId = annId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public int getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(int noticeId) {
        NoticeId = noticeId;
    }

    public int getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(int noticeType) {
        NoticeType = noticeType;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

}
