/*
 * Holds a server result's error code and message, where code zero means success.
 */
package com.prirator.base.server.response;

import com.google.gson.annotations.Expose;

public class BaseResult {
    @Expose
    public int ErrorCode;
    @Expose
    public String ErrorMessage;

    public boolean isSuccess(){
        return ErrorCode == 0;
    }
}
