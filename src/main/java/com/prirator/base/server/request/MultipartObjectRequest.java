/*
 * Sends a multipart POST built from a map of values and files, and reads a form-data style reply
 * into a new instance of mClazz by reflection. Each constructor stores its inputs, builds the
 * entity once and sets the retry policy. getBody and getBodyContentType both read that entity, so
 * boundary and content match. parseNetworkResponse decodes the reply, and parseToObject sets T's
 * public String and int fields by part name, mapping an ErrorCode part through mEnumType.
 */
package com.prirator.base.server.request;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.prirator.base.util.FileUtils;
import com.prirator.base.util.Logger;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.BaseServer;
import com.prirator.base.server.response.IErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class MultipartObjectRequest<T> extends Request<T> {

	private BaseServer mServer;
	private final Response.Listener<T> mListener;
	protected Class<T> mClazz;
	protected Type mType;
	private Map<String, Object> mParamPart;
	private MultipartEntityBuilder builder;
	HttpEntity httpEntity;
	/**
	 * Enum whose constant names arrive as ErrorCode values; its constants are cast to IErrorCode.
	 */
	private Class<? extends Enum> mEnumType;

	public MultipartObjectRequest(BaseServer server, String url,
			Map<String, Object> params, int retryCount,
			Class<? extends Enum> enumType, Class<T> cls,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		mServer = server;
		mListener = listener;
		mClazz = cls;
		mParamPart = params;
		mEnumType = enumType;
		// Must follow the field assignments, since the entity is built from mParamPart here and
		// never rebuilt.
		buildMultipartEntity();
		httpEntity = builder.build();
		// retryCount is DefaultRetryPolicy's initial timeout in ms, with one retry and a 1.0
		// multiplier that doubles it.
		setRetryPolicy(new DefaultRetryPolicy(retryCount,
				1, 1.0F));
	}

	public MultipartObjectRequest(BaseServer server, String url,
			Map<String, Object> params, int retryCount,
			Class<? extends Enum> enumType, Type type,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener
	) {
		super(Method.POST, url, errorListener);
		mServer = server;
		mListener = listener;
		mParamPart = params;
		mType = type;
		mEnumType = enumType;
		buildMultipartEntity();
		httpEntity = builder.build();
		setRetryPolicy(new DefaultRetryPolicy(retryCount,
				1, 1.0F));
	}

	private void buildMultipartEntity() {
		builder = MultipartEntityBuilder.create();
		Charset charset = Charset.forName("UTF-8");
		builder.setCharset(charset);
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

		if (mParamPart != null) {
			Iterator<Map.Entry<String, Object>> it = mParamPart.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				// 如果是File类型.
				if (entry.getValue() instanceof File) {
					File file = (File) entry.getValue();
					ContentType type = ContentType
							.create(FileUtils.getMimeType(Uri.fromFile(file)));
					builder.addBinaryBody(entry.getKey(), file, type, "");
				} else {
					// Null values are sent as the text null, so the key is never dropped.
					if (entry.getValue() != null) {
						ContentType type = ContentType
								.create("text/plain", Consts.UTF_8);
						builder.addTextBody(entry.getKey(), entry.getValue().toString(),
								type);
					} else {
						ContentType type = ContentType
								.create("text/plain", Consts.UTF_8);
						builder.addTextBody(entry.getKey(), "null", type);
					}
				}
			}
		}
	}

	@Override
	public String getBodyContentType() {
		//返回类似:multipart/form-data; charset=UTF-8; boundary=
//-----------------1409735311501
		return httpEntity.getContentType().getValue();
	}

	/**
	 * The whole entity is buffered in memory. An IOException is logged and fails the request.
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			httpEntity.writeTo(bos);
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
			throw new AuthFailureError("IOException writing to ByteArrayOutputStream", e);
		}
		return bos.toByteArray();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {

			String charset = HttpHeaderParser.parseCharset(response.headers, "utf-8");

			// The comparison ignores case, so UTF-16 in any spelling is read as little-endian. Any
			// other named charset, or UTF-8 by default, is used as given.
			if(charset.toLowerCase().equals("utf-16")) {
				charset = "UTF-16LE";
			}

			String json = new String(response.data, charset);

			Logger.log("[" + getUrl() + "]" + ((json)));
			// A null from parseToObject is delivered as a parse error.
			T parsed = parseToObject(json);
			if (parsed == null) {
				return Response.error(new ParseError(response));
			}
			return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	// 转换成对象.
	protected T parseToObject(String resp) {
		try {
			T clsObj = mClazz.newInstance();
			Field field;
			// 匹配这一大段子.
			Matcher matcher = Pattern.compile(
					PATTERN + ".*" + "\r\n\r\n.*" + "\r\n")
					.matcher(resp);
			while (matcher.find()) {
				String result = matcher.group();
				// The split leaves the header line in [0] and the value with its trailing CRLF in
				// [1].
				String[] fdObj = result.split("\r\n\r\n");
				// 拿name
				String nameValue = fdObj[0];
				// 去掉Content-Disposition: form-data; name="
				nameValue = nameValue.replace(PATTERN, "");
				// 去掉最后一个"
				nameValue = nameValue.substring(0, nameValue.length() - 1);
				// 拿值.
				String nameContent = fdObj[1];
				// 去掉最后一个\r\n
				if (nameContent.substring(nameContent.length() - 2,
						nameContent.length()).equals("\r\n")) {
					nameContent = nameContent.substring(0,
							nameContent.length() - 2);
				}
				// 通过反射设置值.
				field = mClazz.getField(nameValue);
				if (field != null) {
					// ErrorCode holds an enum constant name. Its IErrorCode value is stored with
					// setInt, so the field must accept an int.
					if (nameValue.equals("ErrorCode")) {
						field.setInt(clsObj,
								(((IErrorCode) Enum.valueOf(mEnumType,
										nameContent)).value()));
					} else {
						// 暂时不关心Date类型
						if (field.getType() == String.class) {
							field.set(clsObj, nameContent);
						} else if (field.getType() == Integer.class
								|| field.getType() == int.class
								|| field.getType() == int.class) {
							// A non-numeric value makes parseInt throw, and the general catch
							// returns null. Fields of other types are left untouched.
							field.set(clsObj, Integer.parseInt(nameContent));
						} else {
							// Do nothing
						}
					}
				}
			}
			return clsObj;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// 不应该到这里.
			e.printStackTrace();
		}
		// Every failure lands here, and null is delivered to the error listener as a parse error.
		return null;
	}

	@Override
	protected void deliverResponse(T response) {
		// mListener is called with no null check.
		mListener.onResponse(response);
	}

	//设置请求头部分参数
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();

		// The token comes from the server and is sent with a Bearer prefix.
		if(!StringUtils2.isNullOrEmpty(mServer.getAccessToken()))
			headers.put("Authorization", "Bearer " + mServer.getAccessToken());

		headers.put("fromApp", "android");
		headers.put("Lang", mServer.getLanguage());

		return headers;
	}

	/**
	 * Static, so it is set once the class initializes, before any instance can parse a reply.
	 */
	private static String PATTERN = "Content-Disposition: form-data; name=\"";
}
