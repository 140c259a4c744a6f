package com.prirator.alwaysshow.reader.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern, e.g. "HH:mm".
     */
    public static String dateConvert(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
