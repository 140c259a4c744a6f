/*
 * Holds one entry of the list in ActivityAnnResModel: an int Id plus a title, a link, a creation
 * time and a picture link, all kept as the strings Gson reads.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ActivityAnnViewModel {
    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String URL;
    /**
     * CreateTime stays a String, so no date parsing or format check happens here, unlike the Date
     * field in AllNoticeData.
     */
    @Expose
    private String CreateTime;
    @Expose
    private String PictureUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }
}
