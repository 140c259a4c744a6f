/*
 * Holds one notice record that Gson fills from JSON. It bundles ids and display text for a work, a
 * chapter, a user, a second user, a message and reply, a cabin, an announcement and a cover, along
 * with type codes, read state and creation time. Each field is independent: nothing here checks
 * that the fields fit the notice type, and fields missing from the JSON keep their defaults of 0,
 * false or null.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class AllNoticeData {
    @Expose
    private int Id;
    /**
     * NoticeType, DynamicSubType, MessageSubType, AuthorSubType and WorksType are plain int codes;
     * this class accepts any value, so interpretation and range checks belong to the code that
     * reads them.
     */
    @Expose
    private int NoticeType;
    /**
     * Id fields such as WorksId, ChapterId and UserId read 0 when the JSON lacks the key, so here
     * a 0 cannot be told apart from a missing value.
     */
    @Expose
    private int WorksId;
    @Expose
    private String WorksName;
    @Expose
    private int WorksType;
    @Expose
    private int ChapterId;
    @Expose
    private String ChapterName;
    @Expose
    private int DynamicSubType;
    /**
     * UserId, UserNickname, UserName and UserPictureUrl describe one user; the fields prefixed
     * with Other describe a second user in the same pattern.
     */
    @Expose
    private int UserId;
    @Expose
    private String UserNickname;
    @Expose
    private String UserName;
    @Expose
    private int MessageId;
    /**
     * PictureUrl is separate from UserPictureUrl and OtherUserPictureUrl; each is read from its
     * own key.
     */
    @Expose
    private String PictureUrl;
    @Expose
    private int CabinId;
    @Expose
    private String CabinNickname;
    @Expose
    private int OtherUserId;
    @Expose
    private String OtherUserNickname;
    @Expose
    private String OtherUserName;
    @Expose
    private int MessageSubType;
    /**
     * CreateTime is a Date, unlike the String CreateTime in ActivityAnnViewModel and AuthorInfo,
     * so Gson must parse it with its configured date format and throws a JsonSyntaxException when
     * the text does not match.
     */
    @Expose
    private Date CreateTime;
    @Expose
    private int AuthorSubType;
    @Expose
    private int MessageReplyId;
    /**
     * IsRead defaults to false when the key is absent; it is read through isIsRead.
     */
    @Expose
    private boolean IsRead;
    /**
     * AnnId and AnnTitle are read from separate keys, and nothing here checks that they belong
     * together.
     */
    @Expose
    private int AnnId;
    @Expose
    private String AnnTitle;
    @Expose
    private int CoverId;
    @Expose
    private String UserPictureUrl;
    @Expose
    private String OtherUserPictureUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getAnnId() {
        return AnnId;
    }

    public void setAnnId(int annId) {
        AnnId = annId;
    }

    public String getAnnTitle() {
        return AnnTitle;
    }

    public void setAnnTitle(String annTitle) {
        AnnTitle = annTitle;
    }

    public int getAuthorSubType() {
        return AuthorSubType;
    }

    public void setAuthorSubType(int authorSubType) {
        AuthorSubType = authorSubType;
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

    /**
     * Returns the stored Date object itself, so any change a caller makes to it shows up in this
     * record.
     */
    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public int getDynamicSubType() {
        return DynamicSubType;
    }

    public void setDynamicSubType(int dynamicSubType) {
        DynamicSubType = dynamicSubType;
    }

    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public int getMessageReplyId() {
        return MessageReplyId;
    }

    public void setMessageReplyId(int messageReplyId) {
        MessageReplyId = messageReplyId;
    }

    public int getMessageSubType() {
        return MessageSubType;
    }

    public void setMessageSubType(int messageSubType) {
        MessageSubType = messageSubType;
    }

    public int getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(int noticeType) {
        NoticeType = noticeType;
    }

    public int getOtherUserId() {
        return OtherUserId;
    }

    public void setOtherUserId(int otherUserId) {
        OtherUserId = otherUserId;
    }

    public String getOtherUserName() {
        return OtherUserName;
    }

    public void setOtherUserName(String otherUserName) {
        OtherUserName = otherUserName;
    }

    public String getOtherUserNickname() {
        return OtherUserNickname;
    }

    public void setOtherUserNickname(String otherUserNickname) {
        OtherUserNickname = otherUserNickname;
    }

    public String getOtherUserPictureUrl() {
        return OtherUserPictureUrl;
    }

    public void setOtherUserPictureUrl(String otherUserPictureUrl) {
        OtherUserPictureUrl = otherUserPictureUrl;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserNickname() {
        return UserNickname;
    }

    public void setUserNickname(String userNickname) {
        UserNickname = userNickname;
    }

    public String getUserPictureUrl() {
        return UserPictureUrl;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        UserPictureUrl = userPictureUrl;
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

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public int getCabinId() {
        return CabinId;
    }

    public void setCabinId(int cabinId) {
        CabinId = cabinId;
    }

    public String getCabinNickname() {
        return CabinNickname;
    }

    public void setCabinNickname(String cabinNickname) {
        CabinNickname = cabinNickname;
    }

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int worksType) {
        WorksType = worksType;
    }

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int coverId) {
        CoverId = coverId;
    }
}
