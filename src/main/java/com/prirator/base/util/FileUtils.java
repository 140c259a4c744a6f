package com.prirator.base.util;

import android.net.Uri;

import java.net.URLConnection;

public class FileUtils {

    /**
     * The MIME type for the file name's extension, or "application/octet-stream" when unknown.
     */
    public static String getMimeType(Uri uri) {
        String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        return type != null ? type : "application/octet-stream";
    }
}
