/*
 * Wraps OfficialAnnModel entries under the JSON key OfficialAnnList; the setter stores the given
 * list reference as is, without copying.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class OfficialAnnListModel {


    @Expose
    private List<OfficialAnnModel> OfficialAnnList;

    public List<OfficialAnnModel> getOfficialAnnList() {
        return OfficialAnnList;
    }

    public void setOfficialAnnList(List<OfficialAnnModel> OfficialAnnList) {
        this.OfficialAnnList = OfficialAnnList;
    }
}
