/*
 * Holds one SystemAnn list entry (id, title, URL and creation time), mapped by Gson through the
 * @Expose fields.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class SystemAnnResModel {

    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String URL;
    /**
     * Unlike the String CreateTime in SystemAnnViewModels, this field is a Date, so its JSON text
     * must match the date format of the Gson instance that parses it.
     */
    @Expose
    private Date CreateTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date CreateTime) {
        this.CreateTime = CreateTime;
    }
}
