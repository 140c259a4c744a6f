/*
 * Query parameters for listing works of a chosen type, with page number, sort order,
 * finished-state filter, sub-type filter and a current cover id.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetWorksByCustomTypeViewModel {

    @Expose
    private int NowCoverId;
    @Expose
    private int WorksType;
    @Expose
    private int NowPage;
    @Expose
    private int Sort;
    /**
     * Unlike the other fields, this one starts with a lowercase letter, so its JSON key is isEnd.
     * It is an int rather than a boolean, so any integer value can be sent.
     */
    @Expose
    private int isEnd;
    /**
     * This stays null unless it is set. A null list is usually left out by Gson's default
     * serialization rather than sent as an empty array.
     */
    @Expose
    private List<Integer> WorksSubType;

    public int getNowCoverId() {
        return NowCoverId;
    }

    public void setNowCoverId(int NowCoverId) {
        this.NowCoverId = NowCoverId;
    }

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int WorksType) {
        this.WorksType = WorksType;
    }

    public int getNowPage() {
        return NowPage;
    }

    public void setNowPage(int NowPage) {
        this.NowPage = NowPage;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public List<Integer> getWorksSubType() {
        return WorksSubType;
    }

    public void setWorksSubType(List<Integer> WorksSubType) {
        this.WorksSubType = WorksSubType;
    }
}
