/*
 * Holds a list of tag strings together with the work type they belong to.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HotTagListBean {
    /**
     * Stays null when the JSON has no Tags key. Callers must check for null before they iterate.
     */
    @Expose
    private List<String> Tags;
    @Expose
    private int WorksType;

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int WorksType) {
        this.WorksType = WorksType;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> Tags) {
        this.Tags = Tags;
    }
}
