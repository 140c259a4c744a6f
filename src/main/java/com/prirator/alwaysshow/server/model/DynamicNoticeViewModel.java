/*
 * Holds one dynamic notice as Gson-exposed fields: a notice header that mirrors
 * AuthorNoticeViewModel, then works, chapter and other-user fields. Ints stay 0 and IsRead stays
 * false when absent, while strings and CreateTime stay null. A notice without works or user data
 * therefore still loads, with those fields at their defaults.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class DynamicNoticeViewModel {
    @Expose
    private int NoticeId;
    @Expose
    private int NoticeType;
    /**
     * Parsed and written through the date format of whichever Gson instance handles this class,
     * not as a fixed text layout.
     */
    @Expose
    private Date CreateTime;
    @Expose
    private boolean IsRead;

    @Expose
    private int NoticeSubType;
    /**
     * WorksType and WorksId are ints, so a missing works reference reads as 0, not null; WorksName
     * beside them can be null.
     */
    @Expose
    private int WorksType;
    @Expose
    private int WorksId;
    @Expose
    private String WorksName;
    /**
     * ChapterId is 0 and ChapterName is null when no chapter data arrives.
     */
    @Expose
    private int ChapterId;
    @Expose
    private String ChapterName;

    /**
     * OtherUserId pairs with Nickname and UserPictureUrl below as one user's fields.
     */
    @Expose
    private int OtherUserId;
    @Expose
    private String Nickname;
    @Expose
    private String UserPictureUrl;
    /**
     * A separate URL from UserPictureUrl; the two are stored and exposed independently, and either
     * may be null.
     */
    @Expose
    private String PictureUrl;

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

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int worksType) {
        WorksType = worksType;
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

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }
}
