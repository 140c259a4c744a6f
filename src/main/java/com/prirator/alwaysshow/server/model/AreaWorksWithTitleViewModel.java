/*
 * Groups a titled list of AreaWorksViewModel items with an int recommend type, and implements
 * IHttpActionResult so it can be used where that response type is expected.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.List;

public class AreaWorksWithTitleViewModel implements IHttpActionResult {
    @Expose
    private String Title;
    @Expose
    private int RecommendType;
    /**
     * Works is null when the JSON has no Works key, so callers must check it before iterating.
     */
    @Expose
    private List<AreaWorksViewModel> Works;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getRecommendType() {
        return RecommendType;
    }

    public void setRecommendType(int recommendType) {
        RecommendType = recommendType;
    }

    public List<AreaWorksViewModel> getWorks() {
        return Works;
    }

    public void setWorks(List<AreaWorksViewModel> works) {
        Works = works;
    }
}
