/*
 * Describes one special topic in full: the id, title, description and picture URL that
 * SpecialTopicsViewModel also has, plus the list of works in the topic. Gson fills it through the
 * @Expose fields, and callers read it through plain getters.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SpecialTopicsDetailViewModel {

    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String Description;
    @Expose
    private String PictureUrl;

    /**
     * The getter returns the stored list itself, not a copy made here, so changes a caller makes
     * to it show up in this object.
     */
    @Expose
    private List<WorksInfoToApi> Works;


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

    public List<WorksInfoToApi> getWorks() {
        return Works;
    }

    public void setWorks(List<WorksInfoToApi> Works) {
        this.Works = Works;
    }
}
