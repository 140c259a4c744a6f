/*
 * Builds requests for comments on works and for replies to them under the "Message" module path.
 * Each method copies its ids and options into a binding model and sends it as JSON. The result is
 * either a page model or a plain action result. No method keeps state; every call stands alone and
 * returns its Volley Request.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.prirator.alwaysshow.server.base.MyServerModule;
import com.prirator.alwaysshow.server.model.AddWorksMessageBindingModel;
import com.prirator.alwaysshow.server.model.AppraiseReplyMessageBindingModel;
import com.prirator.alwaysshow.server.model.AppraiseWorksMessageBindingModel;
import com.prirator.alwaysshow.server.model.GetReplyMessageBindingModel;
import com.prirator.alwaysshow.server.model.GetWorksMessageBindingModel;
import com.prirator.alwaysshow.server.model.GetWorksMessageViewModel;
import com.prirator.alwaysshow.server.model.RemoveMessageBindingModel;
import com.prirator.alwaysshow.server.model.RemoveRepliesMessageBindingModel;
import com.prirator.alwaysshow.server.model.ReplyMessageBindingModel;
import com.prirator.alwaysshow.server.model.WorksReplyMessagePageViewModel;
import com.prirator.base.server.response.IHttpActionResult;

public class MessageModule extends MyServerModule {

    /**
     * The cover id and message id are copied unchanged, and sort is an int whose meaning the
     * server decides. The returned page model is handed straight to the caller.
     */
    public Request GetWorksMessage(int coverImageID,int msgId,int sort,Response.Listener<GetWorksMessageViewModel> listener, Response.ErrorListener errorListener){
        GetWorksMessageBindingModel model = new GetWorksMessageBindingModel();
        model.setCoverId(coverImageID);
        model.setMsgID(msgId);
        model.setSort(sort);
        return addJsonRequest(Request.Method.POST,"GetWorksMessage",model,GetWorksMessageViewModel.class,listener,errorListener);
    }

    public Request AddWorksMessage(int worksid, String message,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener){
        // The works id and text are not validated here; empty or bad values are left for the
        // server to reject.
        AddWorksMessageBindingModel model = new AddWorksMessageBindingModel();
        model.setWorksId(worksid);
        model.setMessage(message);
        return addJsonRequest(Request.Method.POST,"AddWorksMessage",model,IHttpActionResult.class,listener,errorListener);
    }

    public Request WorksMessageReplyList(int msgID, int replyID, int sort, Response.Listener<WorksReplyMessagePageViewModel> listener,Response.ErrorListener errorListener){
        // Reply lists are keyed by the parent comment id plus a reply id, with the same int sort
        // convention as GetWorksMessage.
        GetReplyMessageBindingModel model = new GetReplyMessageBindingModel();
        model.MsgID = msgID;
        model.ReplyID = replyID;
        model.Sort = sort;
        return addJsonRequest(Request.Method.POST,"WorksMessageReplyList",model,WorksReplyMessagePageViewModel.class,listener,errorListener);
    }

    public Request ReplyWorksMessage(int msgID ,String Message ,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener){
        // The reply text goes into the ReplyMessage field, tied to the comment given by msgID.
        ReplyMessageBindingModel model = new ReplyMessageBindingModel();
        model.setMsgID(msgID);
        model.setReplyMessage(Message);
        return addJsonRequest(Request.Method.POST,"ReplyWorksMessage",model,IHttpActionResult.class,listener,errorListener);
    }

    /**
     * 删除作品评论
     * @param msgId 评论id
     */
    public Request RemoveMessage(int msgId,int type,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener){
        // type is passed through untouched next to the comment id; this method does not check its
        // value.
        RemoveMessageBindingModel model = new RemoveMessageBindingModel();
        model.MsgID = msgId;
        model.Type = type;
        return addJsonRequest(Request.Method.POST,"RemoveMessage",model,IHttpActionResult.class,listener,errorListener);
    }

    /**
     * 删除作品回复
     * @param replyMsgId 回复id
     */
    public Request RemoveReplyMessage(int replyMsgId,int type,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener){
        RemoveRepliesMessageBindingModel model = new RemoveRepliesMessageBindingModel();
        // The reply id goes into a field named MsgID in the reply-removal model, so both removal
        // calls use the same field name for different kinds of id.
        model.MsgID = replyMsgId;
        model.Type = type;
        return addJsonRequest(Request.Method.POST,"RemoveReplyMessage",model,IHttpActionResult.class,listener,errorListener);
    }

    /**
     * 作品评论点赞
     * @param messageId 作品评论id
     */
    public Request AppraiseWorksMessage(int messageId,int appraise,Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener){
        // appraise is an int sent as is, so the caller decides the value; it is not limited here.
        AppraiseWorksMessageBindingModel model = new AppraiseWorksMessageBindingModel();
        model.MessageId = messageId;
        model.Appraise = appraise;
        return addJsonRequest(Request.Method.POST,"AppraiseWorksMessage",model,IHttpActionResult.class,listener,errorListener);
    }

    /**
     * 作品评论回复点赞
     * @param replyMessageId 作品评论回复id
     */
    public Request AppraiseWorksReplyMessage(int replyMessageId, int appraise, Response.Listener<IHttpActionResult> listener, Response.ErrorListener errorListener){
        // This mirrors AppraiseWorksMessage, but for replies: the id goes into ReplyMessageId
        // instead of MessageId.
        AppraiseReplyMessageBindingModel model = new AppraiseReplyMessageBindingModel();
        model.ReplyMessageId = replyMessageId;
        model.Appraise = appraise;
        return addJsonRequest(Request.Method.POST,"AppraiseWorksReplyMessage",model,IHttpActionResult.class,listener,errorListener);
    }

    /**
     * Hook the base class calls for this module's path; all the endpoint names above are used
     * together with it.
     */
    @Override
    protected String getModulePath() {
        return "Message";
    }

}
