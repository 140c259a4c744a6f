/*
 * Gets the push registration ID from JPushHelper and reports it to a TokenListener. start() reads
 * the ID at once. If the ID exists, it is stored in JPushHelper and passed to onTokenReceived. If
 * not, a local broadcast receiver for the "tokenReceiver" action is registered and onTokenError is
 * reported right away, so a later broadcast carrying a "token" extra can still deliver the ID
 * through the same handleToken path. stop() unregisters that receiver.
 */
package com.prirator.alwaysshow.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.prirator.base.util.Logger;

/**
 * Description: RegistrationToken 管理器
 */

public class FcmTokenManager {
    private Context context;
    private TokenListener listener;

    public FcmTokenManager(Context context, TokenListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        String token = JPushHelper.getRegistrationId(context);
        if (token == null || token.isEmpty()) { //JPush token 不存在
            Logger.info("FCM Registration Token: " + token);

            LocalBroadcastManager.getInstance(context).registerReceiver(tokenReceiver, new IntentFilter("tokenReceiver"));
            // The error is reported while the receiver stays registered, so a listener can get
            // onTokenError first and onTokenReceived later.
            handleError("token is empty");
        } else {
            handleToken(token);
        }
    }

    private void handleToken(String token) {
        JPushHelper.setRegistrationToken(token);
        if (listener != null)
            listener.onTokenReceived(token);
    }

    private void handleError(String error) {
        if (listener != null)
            listener.onTokenError(error);
    }

    public interface TokenListener {
        void onTokenReceived(String token);
        void onTokenError(String error);
    }

    private final BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String token = intent.getStringExtra("token");
            if (token != null) {
                handleToken(token);
            } else {
                handleError("token is null");
            }
        }
    };

    public void stop() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(tokenReceiver);
    }
}
