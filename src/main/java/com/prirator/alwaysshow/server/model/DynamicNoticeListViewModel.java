/*
 * Wraps a Gson-exposed list of DynamicNoticeViewModel entries; the getter hands back the stored
 * list itself, which is null until set or filled.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DynamicNoticeListViewModel {
    @Expose
    private List<DynamicNoticeViewModel> DynamicList;

    public List<DynamicNoticeViewModel> getDynamicList() {
        return DynamicList;
    }

    public void setDynamicList(List<DynamicNoticeViewModel> dynamicList) {
        DynamicList = dynamicList;
    }
}
