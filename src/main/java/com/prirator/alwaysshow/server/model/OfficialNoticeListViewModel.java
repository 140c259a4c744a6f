/*
 * Wraps OfficialNoticeViewModel entries under the JSON key OfficialList; a missing key leaves the
 * list null rather than empty.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class OfficialNoticeListViewModel  {
    @Expose
    private List<OfficialNoticeViewModel> OfficialList;

    public List<OfficialNoticeViewModel> getOfficialList() {
        return OfficialList;
    }

    public void setOfficialList(List<OfficialNoticeViewModel> OfficialList) {
        this.OfficialList = OfficialList;
    }
}
