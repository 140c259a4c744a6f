// Stand-in for the MobSDK core (com.mob.MobSDK) used by ShareSDK: keeps the application context and the app
// key/secret; no Mob service is contacted.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void init(Context ctx, String key, String secret) {
        init(ctx);
        appKey = key;
        appSecret = secret;
    }

    public static Context getContext() {
        return context;
    }
}
