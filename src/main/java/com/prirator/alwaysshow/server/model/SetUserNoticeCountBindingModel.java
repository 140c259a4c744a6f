/*
 * Carries one integer, the notice type, as the Gson-exposed request body for saving a user's badge
 * setting; unset, it is 0.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

/**
 * 保存用户消息红点设置的参数
 */

public class SetUserNoticeCountBindingModel {

    @Expose
    private int NoticeType;


    /**
     * 消息类型
     */
    public int getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(int NoticeType) {
        this.NoticeType = NoticeType;
    }
}
