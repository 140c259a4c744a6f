/*
 * One reply read from JSON: a user's picture, nickname and id, the text, like and hate counts, two
 * flags, a timestamp, and the reply and message ids. Getters and setters only read or replace
 * fields.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class ReplyListBean {
    @Expose
    private String UserPictureUrl;
    @Expose
    private String Nickname;
    @Expose
    private int UserId;
    @Expose
    private String Message;
    /**
     * Counts are plain ints taken as sent; setters replace them without bounds, so flipping IsLike
     * locally does not change LikeCount by itself.
     */
    @Expose
    private int LikeCount;
    @Expose
    private int HateCount;
    /**
     * Both flags default to false when their keys are missing.
     */
    @Expose
    private boolean IsIllegal;
    @Expose
    private boolean IsLike;
    /**
     * Parsed into java.util.Date, so the text must fit the Gson instance's date format.
     */
    @Expose
    private Date CreateTime;
    @Expose
    private int ReplyID;
    @Expose
    private int MessageID;

    public int getReplyID() {
        return ReplyID;
    }

    public void setReplyID(int replyID) {
        ReplyID = replyID;
    }

    public int getMessageID() {
        return MessageID;
    }

    /**
     * The parameter is messageId, but the field keeps the name MessageID, which is the key Gson
     * uses.
     */
    public void setMessageID(int messageId) {
        MessageID = messageId;
    }

    public String getUserPictureUrl() {
        return UserPictureUrl;
    }

    public void setUserPictureUrl(String UserPictureUrl) {
        this.UserPictureUrl = UserPictureUrl;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public int getHateCount() {
        return HateCount;
    }

    public void setHateCount(int HateCount) {
        this.HateCount = HateCount;
    }

    public boolean isIsIllegal() {
        return IsIllegal;
    }

    public void setIsIllegal(boolean IsIllegal) {
        this.IsIllegal = IsIllegal;
    }

    public boolean isIsLike() {
        return IsLike;
    }

    public void setIsLike(boolean IsLike) {
        this.IsLike = IsLike;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date CreateTime) {
        this.CreateTime = CreateTime;
    }
}
