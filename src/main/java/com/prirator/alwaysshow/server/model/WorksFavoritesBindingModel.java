/*
 * Holds two Gson-exposed ints, WorksType and LastId, which are set and read through plain
 * accessors with no range checks and default to 0.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

/**
 * 获取关注的作品
 */

public class WorksFavoritesBindingModel {
    @Expose
    private int WorksType;  //作品类型
    @Expose
    private int LastId;  //作品ID标识

    public int getWorksType() {
        return WorksType;
    }

    public void setWorksType(int worksType) {
        WorksType = worksType;
    }

    public int getLastId() {
        return LastId;
    }

    public void setLastId(int lastId) {
        LastId = lastId;
    }
}
