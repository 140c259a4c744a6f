/*
 * Volley request whose JSON reply arrives wrapped in the BaseResponse envelope.
 * parseNetworkResponse decodes the body with the header charset and reads the envelope. It then
 * turns Model back into JSON and parses that into the class or type given to the constructor. A
 * non-OK error code becomes a ServerMessageError instead of a result.
 */
package com.prirator.alwaysshow.server.base;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.prirator.base.util.GsonProvider;
import com.prirator.base.util.Logger;
import com.prirator.base.server.BaseServer;
import com.prirator.base.server.request.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class MyJsonRequest<T> extends JsonRequest<T> {

	/**
	 * The isSaveCache variants pass it to setShouldCache; the other two constructors keep whatever
	 * caching default the parent sets.
	 */
	public MyJsonRequest(BaseServer server, int method, String url, String requestBody, Class<T> clazz, int connectionTimeout, boolean isSaveCache, Response.Listener<T> listener, Response.ErrorListener mErrorListener) {
		super(server, method, url, requestBody, clazz, connectionTimeout, listener, mErrorListener);
		this.setShouldCache(isSaveCache);
	}

	public MyJsonRequest(BaseServer server, int method, String url, String requestBody, Type type, int connectionTimeout, boolean isSaveCache, Response.Listener<T> listener, Response.ErrorListener mErrorListener) {
		super(server, method, url, requestBody, type, connectionTimeout, listener, mErrorListener);
		this.setShouldCache(isSaveCache);
	}

	public MyJsonRequest(BaseServer server, int method, String url, String requestBody, Class<T> clazz, int connectionTimeout, Response.Listener<T> listener, Response.ErrorListener mErrorListener) {
		super(server, method, url, requestBody, clazz, connectionTimeout, listener, mErrorListener);
	}

	public MyJsonRequest(BaseServer server, int method, String url, String requestBody, Type type, int connectionTimeout, Response.Listener<T> listener, Response.ErrorListener mErrorListener) {
		super(server, method, url, requestBody, type, connectionTimeout, listener, mErrorListener);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {

			String charactersset = HttpHeaderParser.parseCharset(response.headers);
			// A charset of exactly "utf-16" is read as little-endian UTF-16; other spellings pass
			// through unchanged.
			if (charactersset.equals("utf-16"))
				charactersset = "UTF-16LE";
			String jsonString = new String(response.data, charactersset);
			Logger.d("[" + getUrl() + "]" + jsonString);
			Gson gson = GsonProvider.getGson();
			BaseResponse baseResponse = gson.fromJson(jsonString, BaseResponse.class);
			// Model is deserialized into generic maps and lists, so it is written back to JSON
			// here and parsed again into the exact target class or type.
			String modelString = gson.toJson(baseResponse.Model);
			if (baseResponse.isSuccess()) {
				if (modelString == null)
					return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
				// mClazz wins when both targets are set; with neither set, the request still
				// succeeds with a null result.
				if (mClazz != null)
					return Response.success(gson.fromJson(modelString, mClazz), HttpHeaderParser.parseCacheHeaders(response));
				if (mType != null)
					return Response.success(gson.fromJson(modelString, mType), HttpHeaderParser.parseCacheHeaders(response));
				return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
			} else {
				// The code, the message list and the model JSON are all kept, so error listeners
				// can inspect the server's reason.
				return Response.error(new ServerMessageError(baseResponse.ErrorCode, baseResponse.Message, modelString));
			}
		} catch (UnsupportedEncodingException e) {
			// Thrown by the String constructor when the charset name is unknown.
			return Response.error(new ParseError(e));
		}
	}

}
