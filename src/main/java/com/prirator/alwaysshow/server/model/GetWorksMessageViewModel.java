/*
 * Response holding a page of messages on a work and a message count, exposed both as public fields
 * and through accessors.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetWorksMessageViewModel {
   /**
    * The fields are public, so code can change them without the setters. Both ways write the same
    * state.
    */
   @Expose
    public List<WorksMessageViewModel> WorksMessageList;
    /**
     * This count comes from the server and is separate from the list. It is not derived from the
     * list's size.
     */
    @Expose
    public int MessageCount;

    public List<WorksMessageViewModel> getWorksMessageList() {
        return WorksMessageList;
    }

    public void setWorksMessageList(List<WorksMessageViewModel> worksMessageList) {
        WorksMessageList = worksMessageList;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int messageCount) {
        MessageCount = messageCount;
    }


}
