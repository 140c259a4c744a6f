/*
 * Holds one Gson-exposed int, WorksArea, left package-private so same-package code can bypass the
 * accessors.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetDefaultWorksByWorksAreaBindingModel {
    @Expose
    int WorksArea;

    public int getWorksArea() {
        return WorksArea;
    }

    public void setWorksArea(int worksArea) {
        WorksArea = worksArea;
    }
}
