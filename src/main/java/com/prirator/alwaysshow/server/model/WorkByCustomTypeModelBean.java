/*
 * Pairs a Title and an integer RecommendType with the list of works shown under them.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 首页定制推荐的展示的利用对象
 */

public class WorkByCustomTypeModelBean {

    @Expose
    private String Title;
    @Expose
    private int RecommendType;

    @Expose
    private List<WorksInfoToApi> Works;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getRecommendType() {
        return RecommendType;
    }

    public void setRecommendType(int RecommendType) {
        this.RecommendType = RecommendType;
    }

    public List<WorksInfoToApi> getWorks() {
        return Works;
    }

    /**
     * The setter stores the given list as is, so later changes to that list are visible through
     * getWorks.
     */
    public void setWorks(List<WorksInfoToApi> worksInfoToApis) {
        this.Works = worksInfoToApis;
    }

}
