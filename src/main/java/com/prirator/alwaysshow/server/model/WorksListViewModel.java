/*
 * Gson container whose Works array becomes a list of WorksInfoToApi, the same type the database
 * adapter maps.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WorksListViewModel {
    @Expose
    private List<WorksInfoToApi> Works;

    public List<WorksInfoToApi> getWorks() {
        return Works;
    }

    public void setWorks(List<WorksInfoToApi> works) {
        Works = works;
    }
}
