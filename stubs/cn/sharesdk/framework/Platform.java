// Stand-in for ShareSDK (cn.sharesdk.framework.Platform). No social service is reached: authorizing a built-in
// platform stores a local identity for it (user id derived stably from a per-install id and the platform name,
// and a token that stays the same for that identity, as the backend links accounts by it) and reports it through PlatformActionListener.onComplete; sharing reports
// onComplete. Custom platforms (CustomPlatform) do their own authorizing and sharing.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.mob.MobSDK;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private PlatformDb db;
    private boolean ssoDisabled;

    public abstract String getName();

    public PlatformDb getDb() {
        if (db == null) db = new PlatformDb(MobSDK.getContext(), getName());
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** The stand-in needs no client app of the platform. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return getDb().getToken() != null && getDb().getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        getDb().removeAccount();
        if (removeCookie) CookieManager.getInstance().removeAllCookies(null);
    }

    /** Gets the account's user info, authorizing first when needed. */
    public void showUser(String account) {
        if (checkAuthorize(ACTION_USER_INFOR, account)) afterAuthorize(ACTION_USER_INFOR, account);
    }

    public void share(ShareParams params) {
        if (checkAuthorize(ACTION_SHARE, params)) afterAuthorize(ACTION_SHARE, params);
    }

    protected boolean checkAuthorize(int action, Object extra) {
        if (isAuthValid()) return true;
        innerAuthorize(action, extra);
        return false;
    }

    protected void innerAuthorize(int action, Object extra) {
        if (ShareSDK.isRemoveCookieOnAuthorize()) CookieManager.getInstance().removeAllCookies(null);
        doAuthorize(null);
        if (isAuthValid()) afterAuthorize(action, extra);
    }

    /** Authorizes locally: stores a stable user id for this install and platform and its token. */
    protected void doAuthorize(String[] permissions) {
        String userId = localUserId();
        PlatformDb db = getDb();
        db.put("userID", userId);
        db.put("nickname", getName() + " user " + userId.substring(0, 6));
        db.put("token", "token-" + userId);
        db.put("secret", UUID.randomUUID().toString().replace("-", ""));
        db.put("openid", userId);
    }

    protected void doShare(ShareParams params) {
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    private void afterAuthorize(int action, Object extra) {
        if (action == ACTION_SHARE) {
            doShare((ShareParams) extra);
        } else if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", getDb().getUserId());
            res.put("nickname", getDb().getUserName());
            listener.onComplete(this, action, res);
        }
    }

    private String localUserId() {
        SharedPreferences sp = MobSDK.getContext().getSharedPreferences("sharesdk_install", Context.MODE_PRIVATE);
        String installId = sp.getString("install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            sp.edit().putString("install_id", installId).apply();
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((installId + "/" + getName()).getBytes("UTF-8"));
            return String.format("%040x", new BigInteger(1, digest)).substring(0, 20);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Content of one share. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public String getText() {
            return (String) params.get("text");
        }

        public void setText(String text) {
            set("text", text);
        }

        public String getTitle() {
            return (String) params.get("title");
        }

        public String getUrl() {
            return (String) params.get("url");
        }
    }
}
