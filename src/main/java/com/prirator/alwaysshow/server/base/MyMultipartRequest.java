/*
 * Multipart Volley request whose reply is parsed the same way as MyJsonRequest. The body is
 * decoded with the header charset and the BaseResponse envelope is read. Model is re-serialized
 * and parsed into the configured class or type, and a non-OK code is reported as a
 * ServerMessageError.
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
import com.prirator.base.server.request.MultipartObjectRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

public class MyMultipartRequest<T> extends MultipartObjectRequest<T> {

	public MyMultipartRequest(BaseServer server, final String url, final String accessToken, final Map<String, Object> params, final int connectionTimeout, final Class<? extends Enum> keyEnumClass, final Class<T> clazz, final Response.Listener<T> listener,
			final Response.ErrorListener mErrorListener) {
		super(server, url, params, connectionTimeout, keyEnumClass, clazz, listener, mErrorListener);
	}

	public MyMultipartRequest(BaseServer server, final String url, final Map<String, Object> params, final int connectionTimeout, final Class<? extends Enum> keyEnumClass, final Type type, final Response.Listener<T> listener, final Response.ErrorListener mErrorListener) {
		super(server, url, params, connectionTimeout, keyEnumClass, type, listener, mErrorListener);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String charactersset = HttpHeaderParser.parseCharset(response.headers);
			// Lower-casing first lets both "UTF-16" and "utf-16" map to little-endian UTF-16.
			if (charactersset.toLowerCase().equals("utf-16"))
				charactersset = "UTF-16LE";
			String jsonString = new String(response.data, charactersset);
			Logger.d("[" + getUrl() + "]" + jsonString);
			final Gson gson = GsonProvider.getGson();
			BaseResponse baseResponse = gson.fromJson(jsonString, BaseResponse.class);
			String modelString = gson.toJson(baseResponse.Model);
			if (baseResponse.isSuccess()) {
				// There is no null check on the model here; when mClazz is null the result is
				// parsed with mType instead.
				if (mClazz != null)
					return Response.success(gson.fromJson(modelString, mClazz), HttpHeaderParser.parseCacheHeaders(response));
				else
					return Response.success(gson.fromJson(modelString, mType), HttpHeaderParser.parseCacheHeaders(response));
			} else {
				// The code, the messages and the model JSON travel to the error listener.
				return Response.error(new ServerMessageError(baseResponse.ErrorCode, baseResponse.Message, modelString));
			}
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name surfaces as a ParseError.
			return Response.error(new ParseError(e));
		}
	}

}
