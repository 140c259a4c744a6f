/*
 * Wraps a Gson-exposed list of ActivityAnnViewModel entries under the key List.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ActivityAnnResModel {
    @Expose
    private List<ActivityAnnViewModel> List;

    /**
     * The field named List shadows the imported type inside this class, so the accessors write
     * java.util.List in full.
     */
    public java.util.List<ActivityAnnViewModel> getList() {
        return List;
    }

    public void setList(java.util.List<ActivityAnnViewModel> list) {
        List = list;
    }
}
