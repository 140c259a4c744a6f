/*
 * Static wrapper around JPushInterface. The init, resume and stop calls take the Application,
 * getRegistrationId reads the current JPush registration ID, and setRegistrationToken keeps the
 * last token handed over by FcmTokenManager in a static field.
 */
package com.prirator.alwaysshow.notification;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Description: JPush Helper
 */

public class JPushHelper {
    private static String registrationToken;
    private static String newsTopic = "/topics/news";

    public static void init(Application context){
        JPushInterface.init(context);
    }

    public static void resumePush(Application context) {
        JPushInterface.resumePush(context);
    }

    public static void stopPush(Application context) {
        JPushInterface.stopPush(context);
    }

    public static String getRegistrationId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    public static void setRegistrationToken(String token) {
        registrationToken = token;
    }
}
