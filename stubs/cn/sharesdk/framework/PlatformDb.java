// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the stored account of one platform, kept in
// SharedPreferences (one file per platform).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    void removeAccount() {
        prefs.edit().clear().apply();
    }

    public String getToken() {
        return get("token");
    }

    public String getTokenSecret() {
        return get("secret");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }
}
