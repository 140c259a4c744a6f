/*
 * Holds one author notice as Gson-exposed fields with plain getters and setters. The ids and type
 * codes are primitive ints that stay 0, and IsRead stays false, when absent, while the strings and
 * CreateTime stay null. Under Gson's default naming, each JSON key equals the field name.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class AuthorNoticeViewModel {
    @Expose
    private int NoticeId;
    @Expose
    private int NoticeType;
    /**
     * A Date rather than text, so its JSON form depends on the date format of the Gson instance
     * that reads or writes it.
     */
    @Expose
    private Date CreateTime;
    @Expose
    private boolean IsRead;

    /**
     * Kept as a raw int separate from NoticeType; nothing here validates either code.
     */
    @Expose
    private int NoticeSubType;

    /**
     * The user fields pair an int id with two strings that may be null.
     */
    @Expose
    private int OtherUserId;
    @Expose
    private String Nickname;
    @Expose
    private String UserPictureUrl;
    @Expose
    private String WorksName;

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

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String worksName) {
        WorksName = worksName;
    }
}
