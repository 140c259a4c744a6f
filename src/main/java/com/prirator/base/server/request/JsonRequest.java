/*
 * Sends a JSON string body and turns the response text into T, through Gson or, when the target is
 * String, as the raw text. One constructor family takes a Class target (mClazz) and the other a
 * reflective Type (mType) for generic results. parseNetworkResponse checks mClazz first, then
 * mType. Headers carry the server's token when there is one, plus client and language tags.
 */
package com.prirator.base.server.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.prirator.base.util.GsonProvider;
import com.prirator.base.util.Logger;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.BaseServer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonRequest<T> extends com.android.volley.toolbox.JsonRequest<T> {

	protected BaseServer mServer;
	private Object mRequest;
	protected Class<T> mClazz;
	protected Type mType;

	public JsonRequest(BaseServer server, int method, String url, String requestBody,
			Class<T> clazz, int retryCount,
			boolean shouldCache, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		mRequest = requestBody;
		mClazz = clazz;
		mServer = server;
		setShouldCache(shouldCache);
		// DefaultRetryPolicy takes the initial timeout in ms, then the max retries, then a backoff
		// multiplier. So retryCount is the timeout, and one retry follows: a value of 10000 gives
		// 10 s, then 20 s, because the multiplier 1.0 doubles the timeout.
		setRetryPolicy(new DefaultRetryPolicy(retryCount, 1, 1.0F));
	}

	public JsonRequest(BaseServer server, int method, String url, String requestBody,
			Type type, int retryCount,
			boolean shouldCache, Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		mRequest = requestBody;
		mType = type;
		mServer = server;
		setShouldCache(shouldCache);
		setRetryPolicy(new DefaultRetryPolicy(retryCount, 1, 1.0F));
	}

	/**
	 * Shorthand that turns caching off.
	 */
	public JsonRequest(BaseServer server, int method, String url, String requestBody,
			Class<T> clazz, int retryCount,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(server, method, url, requestBody, clazz, retryCount, false, listener, errorListener);
	}

	public JsonRequest(BaseServer server, int method, String url, String requestBody,
			Type type, int retryCount,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(server, method, url, requestBody, type, retryCount, false, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {

		Map<String, String> headers = new HashMap<String, String>();

		if(!StringUtils2.isNullOrEmpty(mServer.getAccessToken()))
			headers.put("Authorization", "bearer " + mServer.getAccessToken());

		headers.put("fromApp", "android");
		headers.put("Lang",mServer.getLanguage());

		return headers;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {

			// With no charset in Content-Type, the text is read as UTF-16. That default is mapped
			// to UTF-16LE, which forces little-endian order over Java's byte-order-mark rule. The
			// comparison is case-sensitive, so a header naming UTF-16 in capitals is decoded by
			// Java's UTF-16.
			String charset = HttpHeaderParser.parseCharset(response.headers, "utf-16");
			if(charset.equals("utf-16")) {
				charset = "UTF-16LE";
			}

			String json = new String(response.data,charset);

			Logger.log("[" + getUrl() + "]" + ((json)));
			Gson gson = GsonProvider.getGson();
			// A String target skips Gson and returns the decoded text as is; any other class is
			// deserialized by Gson.
			if (mClazz != null) {
				if(mClazz == String.class) {
					return Response.success((T) json, HttpHeaderParser.parseCacheHeaders(response));
				} else {
					return Response.success((gson.fromJson(json, mClazz)), HttpHeaderParser.parseCacheHeaders(response));
				}
			} else if (mType != null) {
				if (mType == String.class) {
					return Response.success((T) json, HttpHeaderParser.parseCacheHeaders(response));
				}
				return Response.success((gson.<T>fromJson(json, mType)), HttpHeaderParser.parseCacheHeaders(response));
			} else {
				return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public String getBodyContentType() {
		// Declares the body as UTF-8 JSON, matching how the base JsonRequest encodes requestBody.
		return "application/json; charset=utf-8";
	}
}
