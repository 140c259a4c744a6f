/*
 * One announcement entry read from JSON, holding an int type, a title, a URL string and a date;
 * fields are only read and replaced through accessors.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class OfficialAnnModel {
    @Expose
    private int Type;
    @Expose
    private String Title;
    @Expose
    private String URL;
    /**
     * Parsed into java.util.Date, so its text must fit the date format of the Gson instance in
     * use.
     */
    @Expose
    private Date EffectiveTime;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public Date getEffectiveTime() {
        return EffectiveTime;
    }

    public void setEffectiveTime(Date effectiveTime) {
        EffectiveTime = effectiveTime;
    }


}
