/*
 * One record read from JSON by Gson that combines a cover id, a user's name, nickname and
 * portrait, a picture, a work's name, type and subtype, and a chapter with its update time.
 * Accessors only read or replace the fields, with no checks or conversions.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class RecentlyList {
    /**
     * CoverId : 0
     * UserName : string
     * PortraitUrl : string
     * Nickname : string
     * PictureUrl : string
     * WorksName : string
     * WorksType : 0
     * WorksSubType : 0
     * ChapterId : 0
     * ChapterName : string
     * UpdateTime : string
     */

    @Expose
    private int CoverId;
    /**
     * UserName and Nickname are separate fields filled from separate JSON keys; neither falls back
     * to the other when missing or empty.
     */
    @Expose
    private String UserName;
    @Expose
    private String PortraitUrl;
    @Expose
    private String Nickname;
    @Expose
    private String PictureUrl;
    @Expose
    private String WorksName;
    /**
     * WorksType and WorksSubType are plain ints with no meaning checked here; a missing key yields
     * 0.
     */
    @Expose
    private int WorksType;
    @Expose
    private int WorksSubType;
    /**
     * Like the other int fields, ChapterId is 0 when its key is absent.
     */
    @Expose
    private int ChapterId;
    @Expose
    private String ChapterName;
    /**
     * Kept as a raw String rather than a Date, so Gson copies the text as sent and any parsing or
     * formatting is left to the caller.
     */
    @Expose
    private String UpdateTime;

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int coverId) {
        CoverId = coverId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPortraitUrl() {
        return PortraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        PortraitUrl = portraitUrl;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String worksName) {
        WorksName = worksName;
    }

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int worksType) {
        WorksType = worksType;
    }

    public int getWorksSubType() {
        return WorksSubType;
    }

    public void setWorksSubType(int worksSubType) {
        WorksSubType = worksSubType;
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

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
