/*
 * Envelope of a server reply: error code, messages and model; isSuccess holds when the code equals
 * the OK code.
 */
package com.prirator.alwaysshow.server.base;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BaseResponse {

	@Expose
	public int ErrorCode;

	public List<String> Message;

	@Expose
	public Object Model;

	public boolean isSuccess() {
		return ErrorCode == com.prirator.base.server.ErrorCode.OK.getCode();
	}
}
