/*
 * Volley error carrying a non-OK server reply: its error code, its message list and the model
 * re-serialized as JSON.
 */
package com.prirator.alwaysshow.server.base;

import com.android.volley.VolleyError;

import java.util.List;

public class ServerMessageError extends VolleyError {
	public int ErrorCode;
	public List<String> Message;
	public String jsonText;

	public ServerMessageError(int errorCode, List<String> message, String jsonText) {
		ErrorCode = errorCode;
		Message = message;
		this.jsonText = jsonText;
	}
}
