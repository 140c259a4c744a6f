/*
 * Gson-exposed error payload with a numeric code and a list of messages.
 */
package com.prirator.base.server.response;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ErrorResult {
    @Expose
    public int ErrorCode;

    @Expose
    public List<String> Messages;
}
