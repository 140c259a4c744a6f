/*
 * Manages the replies under one works message: loading reply pages, posting a reply, liking a
 * reply and removing one. All results go to a single reply callback, and each call replaces the
 * inherited request, so cancel() reaches only the newest.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.WorksReplyMessageCallback;
import com.prirator.alwaysshow.server.MessageModule;
import com.prirator.alwaysshow.server.model.WorksReplyMessagePageViewModel;
import com.prirator.alwaysshow.server.type.EnumMessageAppraise;
import com.prirator.alwaysshow.server.type.MessageType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

public class WorksReplyPresenter extends BasePresenter {

    private WorksReplyMessageCallback view;

    public WorksReplyPresenter(WorksReplyMessageCallback callback) {
        this.view = callback;
    }

    /**
     * messageId names the parent message. lastTakeCount and pageIndex are forwarded unchanged, and
     * the page model goes to onWorksReplyMessagesLoaded.
     */
    public void loadWorksReplies(int messageId, int lastTakeCount, int pageIndex) {
        request = AppManager.getLoggedInServer().getModule(MessageModule.class).WorksMessageReplyList(messageId, lastTakeCount, pageIndex, new Response.Listener<WorksReplyMessagePageViewModel>() {
            @Override
            public void onResponse(WorksReplyMessagePageViewModel response) {
                view.onWorksReplyMessagesLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * The reply text is sent to the server as given, and on success only onSuccess is called,
     * without the response.
     */
    public void replyWorksMessage(int messageId, String message) {
        request = AppManager.getLoggedInServer().getModule(MessageModule.class).ReplyWorksMessage(messageId, message, new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onSuccess();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * The appraisal is fixed to EnumMessageAppraise.Like. position is carried only in the listener
     * and handed back with the response to onMessageLiked.
     */
    public void appraiseWorksReply(int messageId, final int position) {
        request = AppManager.getLoggedInServer().getModule(MessageModule.class).AppraiseWorksReplyMessage(messageId, EnumMessageAppraise.Like.value(), new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onMessageLiked(response, position);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * Passes MessageType.Works to RemoveReplyMessage; the server response goes to onMessageRemoved
     * together with the row position.
     */
    public void removeWorksReply(int messageId, final int position) {
        request = AppManager.getLoggedInServer().getModule(MessageModule.class).RemoveReplyMessage(messageId, MessageType.Works.value(), new Response.Listener<IHttpActionResult>() {
            @Override
            public void onResponse(IHttpActionResult response) {
                view.onMessageRemoved(response, position);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
