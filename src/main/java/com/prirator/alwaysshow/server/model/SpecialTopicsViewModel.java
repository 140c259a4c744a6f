/*
 * Summarizes one special topic with id, title, description and picture URL, without the works list
 * that SpecialTopicsDetailViewModel adds. The String fields stay null when Gson finds no matching
 * key, and Id falls back to 0. The accessors do no checking.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class SpecialTopicsViewModel {

    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String Description;
    @Expose
    private String PictureUrl;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String PictureUrl) {
        this.PictureUrl = PictureUrl;
    }
}
