/*
 * Carries one message entry with its author details, counts, flags and the works and chapter Ids
 * it belongs to, filled from JSON by Gson through its @Expose fields. Because it implements
 * Serializable, it can also travel through Java serialization; every field type here is either
 * primitive or serializable.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes older serialized copies unreadable.
 */
public class WorksMessageViewModel implements Serializable {

    /**
     * The key is MessageID with capital ID, unlike the Id spelling of the other fields, and under
     * Gson's default naming it must match the JSON key exactly.
     */
    @Expose
    private int MessageID;
    @Expose
    private int UserId;
    @Expose
    private String Message;
    @Expose
    private String UserPictureUrl;
    @Expose
    private String Nickname;
    @Expose
    private int LikeCount;
    @Expose
    private int HateCount;
    @Expose
    private boolean IsIllegal;
    @Expose
    private boolean IsLike;
    @Expose
    private int MessageReplyCount;
    /**
     * A Date rather than a String, so Gson must parse it using whatever date format its instance
     * is configured with; a value it cannot parse fails the whole read.
     */
    @Expose
    private Date CreateTime;
    @Expose
    private int WorksId;
    @Expose
    private int ChapterId;

    public int getMessageID() {
        return MessageID;
    }

    public void setMessageID(int messageID) {
        MessageID = messageID;
    }

    public int getWorksId() {
        return WorksId;
    }

    public void setWorksId(int worksId) {
        WorksId = worksId;
    }

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int chapterId) {
        ChapterId = chapterId;
    }

    public String getUserPictureUrl() {
        return UserPictureUrl;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        UserPictureUrl = userPictureUrl;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getHateCount() {
        return HateCount;
    }

    public void setHateCount(int hateCount) {
        HateCount = hateCount;
    }

    public int getMessageReplyCount() {
        return MessageReplyCount;
    }

    public void setMessageReplyCount(int messageReplyCount) {
        MessageReplyCount = messageReplyCount;
    }

    /**
     * Keeps the Is from the field name after the is prefix, so the bean property is isIllegal
     * rather than illegal; isIsLike follows the same pattern.
     */
    public boolean isIsIllegal() {
        return IsIllegal;
    }

    public void setIsIllegal(boolean isIllegal) {
        IsIllegal = isIllegal;
    }

    public boolean isIsLike() {
        return IsLike;
    }

    public void setIsLike(boolean isLike) {
        IsLike = isLike;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }
}
