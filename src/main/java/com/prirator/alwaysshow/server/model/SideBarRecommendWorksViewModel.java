/*
 * Holds a sidebar recommendation result: the same four integer selectors as
 * SideBarWorksBindingViewModel, plus RandType, together with the list of works that goes with
 * them. Gson fills or writes the @Expose fields by reflection. The setters replace values without
 * any checks, and the integer fields read 0 when never set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SideBarRecommendWorksViewModel {

    @Expose
    private int RandType;
    @Expose
    private int WorksType;
    @Expose
    private int PageType;
    @Expose
    private int CoverId;
    @Expose
    private int WorksSubType;

    /**
     * Stays null when the JSON has no WorksList key, because no default list is created; callers
     * that iterate it should check for null first.
     */
    @Expose
    private List<WorksInfoToApi> WorksList;


    public int getRandType() {
        return RandType;
    }

    public void setRandType(int randType) {
        RandType = randType;
    }

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int worksType) {
        WorksType = worksType;
    }

    public int getPageType() {
        return PageType;
    }

    public void setPageType(int pageType) {
        PageType = pageType;
    }

    public int getCoverId() {
        return CoverId;
    }

    public void setCoverId(int coverId) {
        CoverId = coverId;
    }

    public int getWorksSubType() {
        return WorksSubType;
    }

    public void setWorksSubType(int worksSubType) {
        WorksSubType = worksSubType;
    }


    public List<WorksInfoToApi> getWorksList() {
        return WorksList;
    }

    public void setWorksList(List<WorksInfoToApi> worksList) {
        WorksList = worksList;
    }
}
