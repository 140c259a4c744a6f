/*
 * Files reports through the server's Report actions: one for a chapter and six for kinds of
 * message and message reply. Each is a POST through MyServerModule.addJsonRequest that returns an
 * IHttpActionResult to the caller's listener. All seven take a target id, a report type and a
 * free-text reason and copy them into a binding model unchanged. The chapter report uses
 * ReportChapterBindingModels keyed by chapterId, and the rest share ReportMessageBindingModels
 * keyed by messageId. No method checks its arguments, so a null reason is put into the model as
 * given.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Response;
import com.android.volley.Request;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.ReportChapterBindingModels;
import com.prirator.alwaysshow.server.model.ReportMessageBindingModels;
import com.prirator.base.server.response.IHttpActionResult;

public class ReportModule extends MyServerModule {
    @Override
    protected String getModulePath() {
        return "Report";
    }

    /**
     * 举报章节
     *
     * @param chapterId
     * @param reportType
     * @param reportReason
     * @param listener
     * @param errorListener
     * @return
     */
    public Request ReportChapter(int chapterId, int reportType, String reportReason, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        // reportType and reportReason are copied as they come; the meaning of the type number is
        // not checked here.
        ReportChapterBindingModels model = new ReportChapterBindingModels();
        model.setChapterId(chapterId);
        model.setReportType(reportType);
        model.setReportReason(reportReason);

        return addJsonRequest(Request.Method.POST, "ReportChapter", model, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * From here on, each method builds the same ReportMessageBindingModels from the same three
     * values. Only the action string differs, so it alone tells the server whether the message is
     * on a work, on a chapter or personal.
     */
    public Request ReportWorksMessage(int messageId, int reportType, String reportReason, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        ReportMessageBindingModels model = new ReportMessageBindingModels();
        model.setMessageId(messageId);
        model.setReportType(reportType);
        model.setReportReason(reportReason);

        return addJsonRequest(Request.Method.POST, "ReportWorksMessage", model, IHttpActionResult.class, listener, errorListener);
    }

    public Request ReportChapterMessage(int messageId, int reportType, String reportReason, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        ReportMessageBindingModels model = new ReportMessageBindingModels();
        model.setMessageId(messageId);
        model.setReportType(reportType);
        model.setReportReason(reportReason);

        return addJsonRequest(Request.Method.POST, "ReportChapterMessage", model, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * Personal-message report: same body shape as the two above, sent under the action
     * ReportPersonalMessage.
     */
    public Request ReportPersonalMessage(int messageId, int reportType, String reportReason, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        ReportMessageBindingModels model = new ReportMessageBindingModels();
        model.setMessageId(messageId);
        model.setReportType(reportType);
        model.setReportReason(reportReason);

        return addJsonRequest(Request.Method.POST, "ReportPersonalMessage", model, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * The reply variants also send messageId, in the same field, with no separate reply id; a
     * reply is told apart from its message only by the action name.
     */
    public Request ReportWorksMessageReply(int messageId, int reportType, String reportReason, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        ReportMessageBindingModels model = new ReportMessageBindingModels();
        model.setMessageId(messageId);
        model.setReportType(reportType);
        model.setReportReason(reportReason);

        return addJsonRequest(Request.Method.POST, "ReportWorksMessageReply", model, IHttpActionResult.class, listener, errorListener);
    }

    public Request ReportChapterMessageReply(int messageId, int reportType, String reportReason, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        ReportMessageBindingModels model = new ReportMessageBindingModels();
        model.setMessageId(messageId);
        model.setReportType(reportType);
        model.setReportReason(reportReason);

        return addJsonRequest(Request.Method.POST, "ReportChapterMessageReply", model, IHttpActionResult.class, listener, errorListener);
    }

    /**
     * Last of the reply variants: same body, sent under the action ReportPersonalMessageReply.
     */
    public Request ReportPersonalMessageReply(int messageId, int reportType, String reportReason, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        ReportMessageBindingModels model = new ReportMessageBindingModels();
        model.setMessageId(messageId);
        model.setReportType(reportType);
        model.setReportReason(reportReason);

        return addJsonRequest(Request.Method.POST, "ReportPersonalMessageReply", model, IHttpActionResult.class, listener, errorListener);
    }
}
