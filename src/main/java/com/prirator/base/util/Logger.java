package com.prirator.base.util;

import android.util.Log;

/**
 * App-wide debug log. Nothing is written once enabled is set to false.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static boolean enabled = true;

    public static void log(String msg) {
        d(msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void d(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void i(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }
}
