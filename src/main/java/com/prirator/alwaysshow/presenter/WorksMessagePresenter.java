/*
 * Handles the message board of one works: loading pages of messages, posting a new message, liking
 * a message and removing one. Every call reports to one works message callback and overwrites the
 * shared request field, so cancel() stops only the most recent.
 */
package com.prirator.alwaysshow.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirator.alwaysshow.callback.WorksMessageCallback;
import com.prirator.alwaysshow.server.MessageModule;
import com.prirator.alwaysshow.server.model.GetWorksMessageViewModel;
import com.prirator.alwaysshow.server.type.EnumMessageAppraise;
import com.prirator.alwaysshow.server.type.MessageType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.response.IHttpActionResult;

public class WorksMessagePresenter extends BasePresenter {

    private WorksMessageCallback view;

    public WorksMessagePresenter(WorksMessageCallback callback) {
        this.view = callback;
    }

    /**
     * worksId, lastTakeCount and pageIndex are forwarded unchanged to GetWorksMessage, and the
     * page model goes to onWorksMessageLoaded.
     */
    public void loadWorksMessages(int worksId, int lastTakeCount, int pageIndex) {
        request = AppManager.getLoggedInServer().getModule(MessageModule.class).GetWorksMessage(worksId, lastTakeCount, pageIndex, new Response.Listener<GetWorksMessageViewModel>() {
            @Override
            public void onResponse(GetWorksMessageViewModel response) {
                view.onWorksMessageLoaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * The message text is sent without checks here, so an empty string reaches the module as it
     * is. Success calls onSuccess without the response.
     */
    public void addWorksMessage(int worksId, String message) {
        request = AppManager.getLoggedInServer().getModule(MessageModule.class).AddWorksMessage(worksId, message, new Response.Listener<IHttpActionResult>() {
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
     * The appraisal kind is fixed to EnumMessageAppraise.Like, so this call can only like.
     * position is captured and returned with the response so the view can update that row; for
     * example, position 5 comes back as 5 in onMessageLiked.
     */
    public void appraiseWorksMessage(int messageId, final int position) {
        request = AppManager.getLoggedInServer().getModule(MessageModule.class).AppraiseWorksMessage(messageId, EnumMessageAppraise.Like.value(), new Response.Listener<IHttpActionResult>() {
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
     * MessageType.Works selects the message kind for RemoveMessage; the server response and row
     * position are handed to onMessageRemoved.
     */
    public void removeWorksMessage(int messageId, final int position) {
        request = AppManager.getLoggedInServer().getModule(MessageModule.class).RemoveMessage(messageId, MessageType.Works.value(), new Response.Listener<IHttpActionResult>() {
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
