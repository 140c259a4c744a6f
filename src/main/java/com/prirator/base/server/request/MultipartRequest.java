/*
 * Builds a multipart/form-data body from string fields and bitmaps, encodes each bitmap as a JPEG
 * file part, and returns the raw response text to the listener. One random boundary is made in the
 * constructor and used by both getBodyContentType and getBody, so the header and the body use the
 * same delimiter. getBody writes the field parts, then the image parts, then the closing boundary.
 * An optional bearer token is sent in the headers.
 */
package com.prirator.base.server.request;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.prirator.base.util.BitmapLoader;
import com.prirator.base.util.BitmapLoader.ImageFile;
import com.prirator.base.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The request builder for creating post request with image.
 */
public class MultipartRequest extends StringRequest {
    /**
     * Must not be null: getBody reads its size without a check, while a null params map is
     * allowed.
     */
    private List<Bitmap> images;
    private Map<String, String> params;
    private String token;
    private String boundary;

    public MultipartRequest(String url, String token, Map<String, String> params,
                            List<Bitmap> images, int connectTimeout, Listener<String> listener,
                            ErrorListener errorListener) {
        this(Method.POST, url, token, params, images, connectTimeout, listener, errorListener);
    }

    public MultipartRequest(int method, String url, String token, Map<String, String> params,
                            List<Bitmap> images, int connectTimeout, Listener<String> listener,
                            ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.params = params;
        this.images = images;
        // Fixed for the life of the request, so a body rebuilt on retry uses the same delimiter as
        // the header.
        boundary = UUID.randomUUID().toString();
        // One retry; with multiplier 1 the retry timeout is double the first, e.g. 15000 ms
        // becomes 30000 ms.
        setRetryPolicy(new DefaultRetryPolicy(connectTimeout, 1, 1f));
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The Authorization header is left out when StringUtils2 reports the token empty.
        if (!StringUtils2.isEmpty(token))
            headers.put("Authorization", "Bearer " + token);
        headers.put("fromApp", "android");
        return headers;
    }

    @Override
    public byte[] getBody() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Prepare the byte array buffer for params
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String k = entry.getKey();
                    String value = entry.getValue();
                    // Fields with a null or empty value produce no bytes, so their keys are absent
                    // from the body.
                    bos.write(appendField(boundary, k, value));
                }
            }

            // Part and file names come from the index: two images give Photo0 with contact0.jpg
            // and Photo1 with contact1.jpg.
            for (int i = 0; i < images.size(); i++) {
                // Encode the bitmap as a JPEG file part
                ImageFile imageFile = BitmapLoader.toImageFile(images.get(i), Bitmap.CompressFormat.JPEG,
                        "contact" + i + ".jpg");
                bos.write(appendFile(boundary, "Photo" + i, imageFile));
            }
            bos.write(closingBoundary(boundary));
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            VolleyLog.d("Error upload Picture! " + e.getMessage());
            // Any write or encoding failure drops the whole body, and Volley then sends none.
            return null;
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Without a charset in Content-Type, the body is decoded as UTF-8.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers,
                            "utf-8"));
            return Response.success(jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Names each file part with an array-style key, e.g. key "img" gives img[0] and img[1]. On an
     * IOException it logs and returns the parts written so far.
     */
    protected byte[] appendFiles(String boundary, String key, List<ImageFile> files) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < files.size(); i++) {
                ImageFile imageFile = files.get(i);
                bos.write(appendFile(boundary, key + "[" + i + "]", imageFile));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * For key "a" and value "1" the part is the boundary line, the disposition line naming a, a
     * blank line, then 1 followed by CRLF.
     */
    protected byte[] appendField(String boundary, String key, String value)
            throws UnsupportedEncodingException {
        if (value != null && !value.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            sb.append("--").append(boundary).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"")
                    .append(key).append("\"").append("\r\n");
            sb.append("\r\n").append(value).append("\r\n");
            return sb.toString().getBytes("UTF-8");
        }
        return new byte[0];
    }

    /**
     * A null file yields no bytes. Otherwise the header lines, a blank line, the raw file data and
     * a trailing CRLF are written in that order.
     */
    protected byte[] appendFile(String boundary, String key, ImageFile file) throws IOException {
        if (file != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("--" + boundary + "\r\n");
            sb.append("Content-Disposition: form-data; Name=\"").append(key).append("\"; filename=\""
                    + file.fileName + "\"\r\n");
            sb.append("Content-Type: " + file.mimeType + "\r\n");
            sb.append("\r\n");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(sb.toString().getBytes("UTF-8"));
            // The part ends with a CRLF after the image bytes.
            bos.write(file.data);
            bos.write("\r\n".getBytes("UTF-8"));

            return bos.toByteArray();
        }
        return new byte[0];
    }

    /**
     * Must be written last: parts added after it would fall outside the body the server parses.
     */
    protected byte[] closingBoundary(String boundary) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        // Each part already ends with its own CRLF. The "--" after the boundary marks the end
        // of the body.
        sb.append("--" + boundary + "--");
        return sb.toString().getBytes("UTF-8");
    }
}
