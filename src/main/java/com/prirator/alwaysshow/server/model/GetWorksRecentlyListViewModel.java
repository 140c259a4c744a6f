/*
 * Response wrapping a list of recently viewed items.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetWorksRecentlyListViewModel {
    /**
     * The field has the same name as its element type, RecentlyList. Where a type is expected, the
     * name still refers to the class.
     */
    @Expose
    private List<RecentlyList> RecentlyList;

    public List<RecentlyList> getRecentlyList() {
        return RecentlyList;
    }

    public void setRecentlyList(List<RecentlyList> RecentlyList) {
        this.RecentlyList = RecentlyList;
    }
}
