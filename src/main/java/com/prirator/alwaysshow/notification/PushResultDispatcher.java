package com.prirator.alwaysshow.notification;

import android.content.Context;

import com.prirator.base.util.Logger;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag, alias and mobile-number operations from MyJPushMessageReceiver.
 * The app sets no tags or aliases of its own, so each result is only logged.
 */
public class PushResultDispatcher {
    private static PushResultDispatcher instance;

    public static synchronized PushResultDispatcher getInstance() {
        if (instance == null) {
            instance = new PushResultDispatcher();
        }
        return instance;
    }

    private PushResultDispatcher() {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.debug("[PushResultDispatcher] tag operation result: " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.debug("[PushResultDispatcher] check tag operation result: " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.debug("[PushResultDispatcher] alias operation result: " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.debug("[PushResultDispatcher] mobile number operation result: " + jPushMessage);
    }
}
