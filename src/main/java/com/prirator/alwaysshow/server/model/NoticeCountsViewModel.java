/*
 * Holds four independent notice counts read from one JSON object; each is a plain int, and no
 * total or cross-check is computed here.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class NoticeCountsViewModel {
    /**
     * OfficalNoticeCount : 0
     * MessageNoticeCount : 0
     * AuthorNoticeCount : 0
     * DynamicNoticeCount : 0
     */

    @Expose
    private int OfficalNoticeCount;
    /**
     * A count missing from the response reads as 0, the same as a real zero, so callers cannot
     * tell the two apart.
     */
    @Expose
    private int MessageNoticeCount;
    @Expose
    private int AuthorNoticeCount;
    @Expose
    private int DynamicNoticeCount;


    /**
     * The JSON key must read exactly OfficalNoticeCount, matching this field, for the value to be
     * filled.
     */
    public int getOfficalNoticeCount() {
        return OfficalNoticeCount;
    }

    public void setOfficalNoticeCount(int officalNoticeCount) {
        OfficalNoticeCount = officalNoticeCount;
    }

    public int getMessageNoticeCount() {
        return MessageNoticeCount;
    }

    public void setMessageNoticeCount(int messageNoticeCount) {
        MessageNoticeCount = messageNoticeCount;
    }

    public int getAuthorNoticeCount() {
        return AuthorNoticeCount;
    }

    public void setAuthorNoticeCount(int authorNoticeCount) {
        AuthorNoticeCount = authorNoticeCount;
    }

    public int getDynamicNoticeCount() {
        return DynamicNoticeCount;
    }

    public void setDynamicNoticeCount(int dynamicNoticeCount) {
        DynamicNoticeCount = dynamicNoticeCount;
    }

}
