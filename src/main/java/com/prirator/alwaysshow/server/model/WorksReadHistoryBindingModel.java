/*
 * Gson object holding a single exposed WorksType integer, which stays 0 unless set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class WorksReadHistoryBindingModel {
    @Expose
    private int WorksType;

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int worksType) {
        WorksType = worksType;
    }
}
