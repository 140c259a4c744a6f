/*
 * Request body naming a chapter by id, an int report type and a free-text reason, written by Gson
 * under the field names.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ReportChapterBindingModels {
    @Expose
    private int ChapterId;
    @Expose
    private int ReportType;
    /**
     * Left null unless set; the setter stores any string, including an empty one, without checks.
     */
    @Expose
    private String ReportReason;

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int ChapterId) {
        this.ChapterId = ChapterId;
    }

    public int getReportType() {
        return ReportType;
    }

    public void setReportType(int ReportType) {
        this.ReportType = ReportType;
    }

    public String getReportReason() {
        return ReportReason;
    }

    public void setReportReason(String ReportReason) {
        this.ReportReason = ReportReason;
    }
}
