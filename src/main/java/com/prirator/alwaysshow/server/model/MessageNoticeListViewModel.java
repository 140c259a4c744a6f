/*
 * Wraps MessageNoticeViewModel entries under the JSON key MessageList; the list stays null, not
 * empty, when that key is absent.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MessageNoticeListViewModel {

    @Expose
    private List<MessageNoticeViewModel> MessageList;

    public List<MessageNoticeViewModel> getMessageList() {
        return MessageList;
    }

    public void setMessageList(List<MessageNoticeViewModel> MessageList) {
        this.MessageList = MessageList;
    }
}
