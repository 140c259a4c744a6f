/*
 * Describes one message notice as parsed from JSON by Gson: the notice's id, type, time and read
 * flag, plus id and name pairs for a work, a chapter, a cabin and another user. Plain getters and
 * setters are the only access, and no method checks or links the fields.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class MessageNoticeViewModel {
    /**
     * With Gson's default naming each field maps to the JSON key spelled exactly like it; a
     * missing key leaves an int at 0, a boolean at false and a reference at null.
     */
    @Expose
    private int NoticeId;
    @Expose
    private int NoticeType;
    /**
     * Parsed into java.util.Date, so the text must fit the date format of the Gson instance in
     * use, or deserialization fails.
     */
    @Expose
    private Date CreateTime;
    /**
     * Read state as sent by the server; setIsRead changes only this local copy and sends nothing
     * back.
     */
    @Expose
    private boolean IsRead;
    @Expose
    private int NoticeSubType;
    @Expose
    private int WorksId;
    @Expose
    private String WorksName;
    @Expose
    private int ChapterId;
    @Expose
    private String ChapterName;
    @Expose
    private int OtherUserId;
    @Expose
    private String Nickname;
    @Expose
    private String UserPictureUrl;
    @Expose
    private int CabinId;
    @Expose
    private String CabinName;
    /**
     * Unlike the other fields this one starts lowercase, so under Gson's default naming its JSON
     * key is messageStatus, not MessageStatus.
     */
    @Expose
    private int messageStatus;
    @Expose
    private int WorksType;
    /**
     * Accessors only read or replace fields and validate nothing, so any int, including 0 for a
     * missing value, passes straight through.
     */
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

    public int getNoticeSubType() {
        return NoticeSubType;
    }

    public void setNoticeSubType(int noticeSubType) {
        NoticeSubType = noticeSubType;
    }

    public int getWorksId() {
        return WorksId;
    }

    public void setWorksId(int worksId) {
        WorksId = worksId;
    }

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String worksName) {
        WorksName = worksName;
    }

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int chapterId) {
        ChapterId = chapterId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public int getOtherUserId() {
        return OtherUserId;
    }

    public void setOtherUserId(int otherUserId) {
        OtherUserId = otherUserId;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getUserPictureUrl() {
        return UserPictureUrl;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        UserPictureUrl = userPictureUrl;
    }

    public int getCabinId() {
        return CabinId;
    }

    public void setCabinId(int cabinId) {
        CabinId = cabinId;
    }

    public String getCabinName() {
        return CabinName;
    }

    public void setCabinName(String cabinName) {
        CabinName = cabinName;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int worksType) {
        WorksType = worksType;
    }
}
