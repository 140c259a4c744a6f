/*
 * Wraps the server's notice actions as Volley POST requests built through
 * MyServerModule.addJsonRequest. Each method fills a binding model from its arguments and returns
 * the Request that call hands back. The four typed list fetches differ only in action name and
 * response class. GetNoticeList asks for a generic list through a TypeToken. GetNoticeCounts,
 * SetNoticeIsRead and SetUserNoticeCount wrap the caller's listener, so that on success the unread
 * counts held by AppManager's download manager are stored or zeroed before the caller hears back.
 * Their errorListener is passed through untouched, so the local counts are changed only inside the
 * success listener.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.AllNoticeData;
import com.prirator.alwaysshow.server.model.AuthorNoticeListViewModel;
import com.prirator.alwaysshow.server.model.DynamicNoticeListViewModel;
import com.prirator.alwaysshow.server.model.GetNoticeBindingModel;
import com.prirator.alwaysshow.server.model.MessageNoticeListViewModel;
import com.prirator.alwaysshow.server.model.NoticeBindingModel;
import com.prirator.alwaysshow.server.model.NoticeCountsViewModel;
import com.prirator.alwaysshow.server.model.OfficialNoticeListViewModel;
import com.prirator.alwaysshow.server.model.SetNoticeIsReadBindingModel;
import com.prirator.alwaysshow.server.model.SetUserNoticeCountBindingModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

import java.lang.reflect.Type;
import java.util.List;

public class NoticeModule extends MyServerModule {

    /**
     * Returns the fixed module name "Notice" that MyServerModule reads through this override; the
     * methods below pass only their action names to addJsonRequest.
     */
    @Override
    protected String getModulePath() {
        return "Notice";
    }

    /**
     * 获取官方通知
     * @param lastId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request GetOfficialNoticeList(int lastId, Response.Listener<OfficialNoticeListViewModel> listener, Response.ErrorListener errorListener) {
        // Only lastId is set on the body; GetMessageNoticeList, GetAuthorNoticeList and
        // GetDynamicNoticeList build the same NoticeBindingModel and differ from this one only in
        // action name and response class.
        NoticeBindingModel model = new NoticeBindingModel();
        model.setLastId(lastId);
        return addJsonRequest(Request.Method.POST, "GetOfficialNoticeList", model, OfficialNoticeListViewModel.class, listener, errorListener);
    }

    /**
     * 获取私信通知
     * @param lastId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request GetMessageNoticeList(int lastId, Response.Listener<MessageNoticeListViewModel> listener, Response.ErrorListener errorListener) {
        NoticeBindingModel model = new NoticeBindingModel();
        model.setLastId(lastId);
        return addJsonRequest(Request.Method.POST, "GetMessageNoticeList", model, MessageNoticeListViewModel.class, listener, errorListener);
    }

    /**
     * 获取作者通知
     * @param lastId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request GetAuthorNoticeList(int lastId, Response.Listener<AuthorNoticeListViewModel> listener, Response.ErrorListener errorListener) {
        NoticeBindingModel model = new NoticeBindingModel();
        model.setLastId(lastId);
        return addJsonRequest(Request.Method.POST, "GetAuthorNoticeList", model, AuthorNoticeListViewModel.class, listener, errorListener);
    }

    /**
     * 获取动态通知
     * @param lastId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request GetDynamicNoticeList(int lastId, Response.Listener<DynamicNoticeListViewModel> listener, Response.ErrorListener errorListener) {
        NoticeBindingModel model = new NoticeBindingModel();
        model.setLastId(lastId);
        return addJsonRequest(Request.Method.POST, "GetDynamicNoticeList", model, DynamicNoticeListViewModel.class, listener, errorListener);
    }

    /**
     * 获取消息数量
     * @param listener
     * @param errorListener
     * @return
     */
    public Request GetNoticeCounts(final Response.Listener<NoticeCountsViewModel> listener, Response.ErrorListener errorListener) {
        // The body is null because the action takes no arguments. The caller's listener is wrapped
        // rather than passed on, so the counts reach the download manager first and the caller
        // second; with a null listener the counts are still stored.
        return addJsonRequest(Request.Method.POST, "GetNoticeCounts", null, NoticeCountsViewModel.class, new Response.Listener<NoticeCountsViewModel>() {
            @Override
            public void onResponse(NoticeCountsViewModel response) {
                //存储消息数量
                AppManager.getDownloadManager().setNoticeCounts(response);

                //如果监听器非空，则回调响应
                if(listener != null) {
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }

    /**
     * 获取通知列表
     * @param messageType
     * @param lastId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request GetNoticeList(int messageType, int lastId, Response.Listener<List<AllNoticeData>> listener, Response.ErrorListener errorListener) {
        final GetNoticeBindingModel model = new GetNoticeBindingModel();
        // messageType goes into the noticeMainType field, so the parameter name and the field it
        // fills differ.
        model.setNoticeMainType(messageType);
        model.setLastId(lastId);

        // A class literal cannot carry the element type of List<AllNoticeData> because of erasure,
        // so the anonymous TypeToken subclass captures the full generic type for the Type overload
        // of addJsonRequest.
        Type dataType = new TypeToken<List<AllNoticeData>>(){}.getType();
        return addJsonRequest(Request.Method.POST, "GetNoticeList", model, dataType, listener, errorListener);
    }

    /**
     * 标识已读
     * @param noticeMainType
     * @param noticeId
     * @param listener
     * @param errorListener
     * @return
     */
    public Request SetNoticeIsRead(final int noticeMainType, int noticeId, final Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        // Both the type and the notice id go to the server, but the success handler below resets
        // the local count by noticeMainType alone, setting that whole type's count to 0.
        // noticeMainType is final so the anonymous listener can read it.
        SetNoticeIsReadBindingModel model = new SetNoticeIsReadBindingModel();
        model.setType(noticeMainType);
        model.setNoticeId(noticeId);

        return addJsonRequest(Request.Method.POST, "SetNoticeIsRead", model, IHttpActionResult.class, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                //更新本地消息数量
                AppManager.getDownloadManager().setNoticeCount(noticeMainType, 0);

                //如果监听器非空，则回调响应
                if(listener != null) {
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }

    /**
     * 消除未读数量显示
     * @param noticeMainType
     * @param listener
     * @param errorListener
     * @return
     */
    public Request SetUserNoticeCount(final int noticeMainType, final Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener) {
        SetUserNoticeCountBindingModel model = new SetUserNoticeCountBindingModel();
        model.setNoticeType(noticeMainType);

        // Same local reset as SetNoticeIsRead, to 0 for noticeMainType, but this request names
        // only the type, with no notice id.
        return addJsonRequest(Request.Method.POST, "SetUserNoticeCount", model, IHttpActionResult.class, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                //更新消息数量
                AppManager.getDownloadManager().setNoticeCount(noticeMainType, 0);

                //如果监听器非空，则回调响应
                if(listener != null) {
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }
}
