/*
 * Builds a multipart POST of text fields and a list of files once, at construction, and parses the
 * JSON reply into T with Gson. Each constructor fills the fields and then calls buildEntity, and
 * the finished HttpEntity is kept in entity. getBodyContentType and getBody both read that entity,
 * so the boundary and content stay the same across retries. The token passed in, not the server's,
 * feeds Authorization; the server supplies only the language.
 */
package com.prirator.base.server.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.prirator.base.util.GsonProvider;
import com.prirator.base.util.Logger;
import com.prirator.base.util.StringUtils2;
import com.prirator.base.server.BaseServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class MultipartFileRequest<T> extends Request<T> {

    private BaseServer server;
    private final Response.Listener<T> listener;
    /**
     * Each constructor sets one of clazz and type; parseNetworkResponse uses clazz when it is
     * non-null, otherwise type.
     */
    private Class<T> clazz;
    private Type type;
    private Map<String, Object> params;
    private String token;
    HttpEntity entity;
    private MultipartEntityBuilder builder;
    private String fileKey;
    /**
     * When false, the files are walked but no binary part is added, so only the text fields are
     * sent.
     */
    private boolean fileUpload = false;
    /**
     * Must be non-null, since buildEntity calls size() on it with no check.
     */
    private final List<File> files;

    public MultipartFileRequest(BaseServer server, String url, String token,
                                Map<String, Object> params, String fileKey,
                                List<File> files,
                                boolean fileUpload, int retryCount,
                                Class<T> cls,
                                Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.server = server;
        this.token = token;
        this.listener = listener;
        this.files = files;
        this.params = params;
        this.fileUpload = fileUpload;
        this.fileKey = fileKey;
        this.clazz = cls;
        // Must come after every assignment above, because buildEntity reads params, files, fileKey
        // and fileUpload.
        buildEntity();
        entity = builder.build();
        // retryCount is DefaultRetryPolicy's initial timeout in ms, with one retry and a 1.0
        // multiplier that doubles it.
        setRetryPolicy(new DefaultRetryPolicy(retryCount,
                1, 1.0F));
    }

    public MultipartFileRequest(BaseServer server, String url, String token,
                                Map<String, Object> params, String fileKey,
                                List<File> files,
                                boolean fileUpload, int retryCount,
                                Type type,
                                Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.server = server;
        this.token = token;
        this.listener = listener;
        this.files = files;
        this.params = params;
        this.fileUpload = fileUpload;
        this.fileKey = fileKey;
        this.type = type;
        buildEntity();
        entity = builder.build();
        setRetryPolicy(new DefaultRetryPolicy(retryCount,
                1, 1.0F));
    }

    private void buildEntity() {
        builder = MultipartEntityBuilder.create();
        Charset charset = Charset.forName("UTF-8");
        builder.setCharset(charset);
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // Entries with null values are left out; the others are sent as text through toString.
        if (params != null) {
            Iterator<Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Object> entry = it.next();
                if (entry.getValue() != null) {
                    builder.addTextBody(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        /**
         * 添加文件.
         */
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // 获取文件扩展名.
            String fileExtendName = getFileExtension(file);
            String keyField = this.fileKey;
            // 当只有一张图片时,不需要多此一举.
            if (files.size() > 1) {
                keyField += "[" + i + "]";
            }
            // Parts default to application/octet-stream. Only the exact lowercase extensions jpg,
            // jpeg and png get image types, so PHOTO.JPG stays binary.
            ContentType type = ContentType.DEFAULT_BINARY;

            if (fileUpload) {
                if (fileExtendName.equals("jpg")
                        || fileExtendName.equals("jpeg")) {
                    type = ContentType.create("image/jpeg");
                } else if (fileExtendName.equals("png")) {
                    type = ContentType.create("image/png");
                }
                // Each file part is sent with an empty file name.
                builder.addBinaryBody(keyField, file, type, "");
            }
        }
    }

    @Override
    public String getBodyContentType() {
        // The value carries the boundary chosen when the entity was built, which the body written
        // by getBody must match.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body, files included, is built in memory. An IOException is logged and
        // rethrown as AuthFailureError, which fails the request.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new AuthFailureError("IOException writing multipart body", e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The text is decoded with the charset named in the response headers, or UTF-8.
            String charset = HttpHeaderParser.parseCharset(response.headers, "utf-8");
            String str = new String(response.data, (charset));
            Logger.log("[" + getUrl() + "]" + str);
            // 返回一个T类型对象
            Gson gson = GsonProvider.getGson();
            // Gson needs type rather than clazz for generic results such as lists.
            return clazz != null ? Response
                    .success(gson.fromJson(str, clazz), HttpHeaderParser.parseCacheHeaders(response)) : Response
                    .success(gson.<T>fromJson(str, type), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // listener is called with no null check.
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        if (!StringUtils2.isNullOrEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
        headers.put("fromApp", "android");
        headers.put("Lang", server.getLanguage());
        return headers;
    }

    /**
     * 获取文件扩展名
     */
    private String getFileExtension(File file) {
        // The extension is the text after the last dot; names with no dot or only a leading dot
        // give an empty string. So a.tar.png gives png, and .hidden gives an empty string.
        String fileName = file.getName();
        if ((fileName.lastIndexOf(".") != -1)
                && (fileName.lastIndexOf(".") != 0))
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        else
            return "";
    }
}
