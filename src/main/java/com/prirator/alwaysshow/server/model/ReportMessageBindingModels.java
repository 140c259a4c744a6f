/*
 * Same shape as ReportChapterBindingModels but naming a message by MessageId instead of a chapter,
 * with an int report type and a reason.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ReportMessageBindingModels {
    @Expose
    private int MessageId;
    /**
     * ReportType is a plain int with no range check here, so 0 is sent when it is never set.
     */
    @Expose
    private int ReportType;
    @Expose
    private String ReportReason;

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int MessageId) {
        this.MessageId = MessageId;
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
