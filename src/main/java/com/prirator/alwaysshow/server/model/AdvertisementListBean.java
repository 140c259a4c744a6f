/*
 * Holds one advertisement entry that Gson can fill and that DBFlow stores through
 * AdvertisementListBean_Table, which maps each of the four fields to a column and uses PictureUrl
 * as the primary key.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class AdvertisementListBean extends BaseModel implements Serializable {
    @Expose
    private String PictureUrl;
    @Expose
    private int Type;
    @Expose
    private int EnumWorks;
    @Expose
    private String Parameter;

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        // Changing PictureUrl changes the row identity that the table adapter uses for update,
        // delete and exists checks.
        PictureUrl = pictureUrl;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }

    public int getEnumWorks() {
        return EnumWorks;
    }

    public void setEnumWorks(int enumWorks) {
        EnumWorks = enumWorks;
    }
}
