/*
 * Holds a batch of ReplyListBean entries plus an IsNext flag read from the same JSON object; the
 * list stays null when its key is absent.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WorksReplyMessagePageViewModel {
    @Expose
    private boolean IsNext;
    @Expose
    private List<ReplyListBean> ReplyList;

    /**
     * Keeps the Is from the field name, giving the accessor pair isIsNext and setIsNext.
     */
    public boolean isIsNext() {
        return IsNext;
    }

    public void setIsNext(boolean isNext) {
        IsNext = isNext;
    }

    public List<ReplyListBean> getReplyList() {
        return ReplyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        ReplyList = replyList;
    }
}
