/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. Registration, rich-push
 * callback and connection-change intents are only logged, and custom messages go to
 * onMessageReceived. Received notifications post a Flags event on the app EventBus. Opened
 * notifications have their JSON extra parsed into NotificationData, and the app is started with
 * it. Any other action is logged as unhandled.
 */
package com.prirator.alwaysshow.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirator.alwaysshow.event.Flags;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.GsonProvider;
import com.prirator.base.util.LocaleUtils;
import com.prirator.base.util.Logger;

/**
 * Description: 接收jpush发来的通知
 */

public class MyNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("onReceive: 接收到了jpush發來的消息");
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.info("[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.debug("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            onMessageReceived(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.debug("[MyReceiver] 接收到推送下来的通知");
            // getInt returns 0 when the notification ID key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Logger.debug("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String title = bundle.getString("cn.jpush.android.ALERT");
            // ALERT holds the notification text and EXTRA holds the JSON extras string set by the
            // sender.
            String result = bundle.getString("cn.jpush.android.EXTRA");

            postNotificationEvent(title, result);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.debug("[MyReceiver] 用户点击打开了通知");
            String title = bundle.getString("cn.jpush.android.ALERT");
            String result = bundle.getString("cn.jpush.android.EXTRA");
            Logger.debug("[MyReceiver] result:" + result);
            launchApp(context, title, result);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Logger.debug("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.debug("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.debug("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private String extractPayload(Bundle bundle) {
        return bundle.get("111").toString();
    }

    private void onMessageReceived(Context context, Bundle bundle) {
    }

    private void launchApp(Context context, String title, String result) {
        // The JSON extras string from the opened notification is deserialized with Gson into
        // NotificationData. That object is then attached to the launch intent under "bundleKey" in
        // both branches.
        NotificationData notificationData = GsonProvider.getGson().fromJson(result, NotificationData.class);
        // When LocaleUtils.isAppRunning reports the package as running, MainActivity is started
        // directly. FLAG_ACTIVITY_NEW_TASK is required because a broadcast receiver's context is
        // not an Activity.
        if (LocaleUtils.isAppRunning(context, "com.prirator.alwaysshowcn")) {
            Intent mStartActivity = new Intent(BaseApplication.getAppContext(), MainActivity.class);
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mStartActivity.putExtra("bundleKey", notificationData);
            context.startActivity(mStartActivity);
        } else {
            // Otherwise the package's launcher intent is used, and RESET_TASK_IF_NEEDED returns
            // the task to its root state, as a fresh launch would.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.prirator.alwaysshowcn");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("bundleKey", notificationData);
            context.startActivity(intent);
        }
    }

    private void postNotificationEvent(String title, String data) {
        // Subscribers get a Flags event with Flags.initialValue as its value, the same for every
        // received notification.
        EventBus.getInstance().post(new Flags(Flags.initialValue));
    }
}
