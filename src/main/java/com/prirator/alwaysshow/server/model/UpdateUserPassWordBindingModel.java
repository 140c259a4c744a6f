/*
 * Sends the old and new password as two public String fields.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UpdateUserPassWordBindingModel {
    @Expose
    public String OldPassword;
    @Expose
    public String NewPassword;
}
