/*
 * Sends a multipart POST built from a map of values and files, reports upload progress while the
 * body is written, and reads a form-data style reply into a new T by reflection. Construction
 * stores the inputs, then initRequest builds the entity once and sets the retry policy. getBody
 * streams that entity through a counting stream tied to the progress listener. parseToObject fills
 * T's public String and int fields by part name, mapping an ErrorCode part through the given enum.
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
import com.prirator.base.server.progress.CountingOutputStream;
import com.prirator.base.server.progress.ProgressListener;
import com.prirator.base.server.response.IErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.HttpMultipartMode;

/**
 * Multipart POST request that reports upload progress and maps a multipart
 * response onto the public fields of T.
 */
public class MultipartFormRequest<T> extends Request<T> implements ProgressListener {

    private BaseServer server;
    private final Response.Listener<T> listener;
    private Class<T> clazz;
    protected Map<String, Object> params;
    private Type type;
    private int retryCount;
    HttpEntity entity;
    private MultipartEntityBuilder builder;
    private ProgressListener progressListener;
    /**
     * Every reply part must begin with this header text to be matched, and it is cut from the
     * match to leave the field name.
     */
    private static String contentDispositionPrefix = "Content-Disposition: form-data; name=\"";
    private boolean cacheEnabled;
    /**
     * Enum whose constant names arrive as ErrorCode values; its constants are cast to IErrorCode,
     * so they must implement it.
     */
    private Class<? extends Enum> enumType;

    public MultipartFormRequest(BaseServer server, String url,
                                Map<String, Object> params, int retryCount,
                                Class<? extends Enum> enumType, Class<T> cls,
                                ProgressListener progressListener,
                                Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.server = server;
        this.listener = listener;
        clazz = cls;
        this.params = params;
        this.enumType = enumType;
        this.retryCount = retryCount;
        this.progressListener = progressListener;
        initRequest();
    }

    /**
     * Sets type; clazz is taken from type when type names a class.
     */
    public MultipartFormRequest(BaseServer server, String url,
                                Map<String, Object> params, int retryCount,
                                Class<? extends Enum> enumType, Type type,
                                ProgressListener progressListener,
                                Response.Listener<T> listener,
                                Response.ErrorListener errorListener
    ) {
        super(Method.POST, url, errorListener);
        this.server = server;
        this.listener = listener;
        this.params = params;
        this.type = type;
        // For a ParameterizedType such as List<Item>, the raw class List becomes clazz, which
        // parseToObject instantiates. Any other kind of Type leaves clazz null, and every reply
        // then ends as a parse error.
        if (type instanceof Class) {
            clazz = (Class<T>) type;
        } else if (type instanceof ParameterizedType) {
            clazz = (Class<T>) ((ParameterizedType) type).getRawType();
        }
        this.enumType = enumType;
        this.retryCount = retryCount;
        this.progressListener = progressListener;
        initRequest();
    }

    /**
     * Runs once, after params is set; later changes to the map are not reflected in the entity.
     */
    private void initRequest() {
        buildMultipartEntity();
        entity = builder.build();
        // retryCount is the initial timeout in ms, followed by one retry whose timeout the 1.0
        // multiplier doubles.
        setRetryPolicy(new DefaultRetryPolicy(retryCount,
                1, 1.0F));
    }

    private void buildMultipartEntity() {
        builder = MultipartEntityBuilder.create();
        Charset charset = Charset.forName("UTF-8");
        builder.setCharset(charset);
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        if (params != null) {
            Iterator<Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Object> entry = it.next();
                // 如果是File类型.
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    ContentType type = ContentType
                            .create(FileUtils.getMimeType(Uri.fromFile(file)));
                    builder.addBinaryBody(entry.getKey(), file, type, "");
                } else {
                    // Null values are still sent, as the text null, so the key always reaches the
                    // server.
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

    /**
     * Reports the prebuilt entity's length, the same total that getBody hands to the progress
     * counter.
     */
    public long getContentLength() {
        return entity.getContentLength();
    }

    public HttpEntity getEntity() {
        return entity;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole entity, files included, is buffered in memory. An IOException is logged and
        // fails the request.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Upload progress is counted while the entity is written, for the listener given at construction.
            entity.writeTo(new CountingOutputStream(bos, entity.getContentLength(), progressListener));
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // Unlike an AuthFailureError, this failure leaves getBody unchecked as a
            // RuntimeException.
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        //返回类似:multipart/form-data; charset=UTF-8; boundary=
//-----------------1409735311501
        return entity.getContentType().getValue();
    }

    /**
     * The body is decoded as UTF-8 unless the headers name a charset. A null from parseToObject is
     * delivered as a parse error.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String charset = HttpHeaderParser.parseCharset(response.headers, "utf-8");
            String str = new String(response.data, charset);
            Logger.log("[" + getUrl() + "]" + ((str)));
            // 返回一个T类型对象
            T parsed = parseToObject(str);
            if (parsed == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    // 转换成对象.
    @SuppressWarnings("unchecked")
    private T parseToObject(String resp) {
        try {
            // clazz needs a public no-argument constructor; otherwise newInstance throws and the
            // method returns null.
            T clsObj = clazz.newInstance();
            Field field;
            // 匹配这一大段子.
            Matcher matcher = Pattern.compile(
                    contentDispositionPrefix + ".*" + "\r\n\r\n.*" + "\r\n")
                    .matcher(resp);
            while (matcher.find()) {
                String result = matcher.group();
                // Splitting on the blank line leaves the header line in [0] and the value with its
                // trailing CRLF in [1].
                String[] fdObj = result.split("\r\n\r\n");
                // 拿name
                String nameValue = fdObj[0];
                // 去掉Content-Disposition: form-data; name="
                nameValue = nameValue.replace(contentDispositionPrefix, "");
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
                field = clazz.getField(nameValue);
                if (field != null) {
                    // ErrorCode holds an enum constant name. The name is looked up in enumType,
                    // and its IErrorCode value is stored with setInt, so the field must accept an
                    // int.
                    if (nameValue.equals("ErrorCode")) {
                        field.setInt(clsObj,
                                (((IErrorCode) Enum.valueOf(enumType,
                                        nameContent)).value()));
                    } else {
                        // 暂时不关心Date类型
                        if (field.getType() == String.class) {
                            field.set(clsObj, nameContent);
                        } else if (field.getType() == Integer.class
                                || field.getType() == int.class
                                || field.getType() == int.class) {
                            // A non-numeric value makes parseInt throw, and the general catch
                            // turns that into null. Fields of other types are left at their
                            // defaults.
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
        // Every failure lands here, and null is then delivered to the error listener as a parse error.
        return null;
    }

    @Override
    protected void deliverResponse(T response) {
        // listener is called with no null check.
        listener.onResponse(response);
    }

    //设置请求头部分参数
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();

        // The token comes from the server and is sent with a Bearer prefix.
        if (!StringUtils2.isNullOrEmpty(server.getAccessToken()))
            headers.put("Authorization", "Bearer " + server.getAccessToken());

        headers.put("fromApp", "android");
        headers.put("Lang", server.getLanguage());

        return headers;
    }

    /**
     * getBody hands the counting stream whatever listener is held when it runs, so a listener set
     * later takes effect only on the next getBody call.
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Lets this request act as a ProgressListener itself, passing updates on only when a listener
     * is held.
     */
    @Override
    public void onProgress(long progress, int progressPercent) {
        if (progressListener != null) {
            progressListener.onProgress(progress, progressPercent);
        }
    }

}
