/*
 * Holds one cover entry as Gson-exposed fields, two strings and two int codes, each behind a plain
 * getter and setter.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable lets instances travel through Java serialization; no serialVersionUID is declared,
 * so changing the fields changes the computed one.
 */
public class GetAppCoverViewModel implements Serializable {
    @Expose
    private String PictureUrl;
    @Expose
    private int Type;
    @Expose
    private String Parameter;
    @Expose
    private int EnumWorks;

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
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
