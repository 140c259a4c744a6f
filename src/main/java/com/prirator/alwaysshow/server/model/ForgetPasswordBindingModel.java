/*
 * Two public Gson-exposed strings, read and written directly without accessors.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ForgetPasswordBindingModel {
    @Expose
    public String Email; //登录邮箱

    @Expose
    public String UserName; //注册的用户名
}
