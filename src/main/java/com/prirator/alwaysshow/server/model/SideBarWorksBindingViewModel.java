/*
 * Groups four integer selectors (works type, page type, cover id and works sub type) into one
 * Gson-exposed object for a sidebar works query. Primitive ints are always serialized by Gson, so
 * an unset field is sent as 0 rather than left out.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class SideBarWorksBindingViewModel {

    @Expose
    private int WorksType;
    @Expose
    private int PageType;
    @Expose
    private int CoverId;
    @Expose
    private int WorksSubType;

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
}
