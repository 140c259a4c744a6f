/*
 * Implements SocialShareService on ShareSDK. init fills the map from SocialPlatform to ShareSDK
 * platform names and initializes MobSDK with keys from the manifest; isAvailable, login and
 * sharing all look platforms up in that map, so init must run first. login clears any earlier
 * authorization and requests the user's profile, while shareInternal configures a OnekeyShare
 * dialog. Every ShareSDK callback passes through ShareActionListener as a Handler message;
 * LoginResultHandler turns it into ExternalLoginData for a LoginCallback, and ShareResultHandler
 * turns it into ShareCallback calls. ShareContentCustomizer rewrites the text per platform as each
 * share is sent.
 */
package com.prirator.base.social;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.plurk.Plurk;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.prirator.base.util.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSdkService implements SocialShareService {
        /**
         * Converts ShareSDK callbacks into Handler messages, so the callback code runs on the
         * thread whose Looper owns the handler. Both handlers here are built with the no-argument
         * Handler constructor on the thread that starts the login or share.
         */
        public static class ShareActionListener implements PlatformActionListener {
        private Handler handler;

        public ShareActionListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            PlatformResult result = new PlatformResult();
            result.platform = plat;
            result.userData = res;

            Message msg = new Message();
            msg.what = MSG_COMPLETE;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(Platform plat, int action, Throwable t) {
            Message msg = new Message();
            msg.what = MSG_ERROR;
            msg.obj = t;
            handler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform plat, int action) {
            Message msg = new Message();
            msg.what = MSG_CANCEL;
            // The action code is boxed into msg.obj; neither handler reads it on cancel.
            msg.obj = action;
            handler.sendMessage(msg);
        }
    }

    private static final int MAX_TWEET_LENGTH = 140;
    /**
     * Message codes shared by ShareActionListener and both result handlers; a new code needs a
     * case in each handler or it is ignored.
     */
    private static final int MSG_COMPLETE = 1;
    private static final int MSG_CANCEL = 2;
    private static final int MSG_ERROR = 3;
    private static String TAG = "b";
    private Map<SocialPlatform, String> platformNames;
    private Map<String, String> stringCache;

    public ShareSdkService() {
        platformNames = new HashMap<>();
        stringCache = new HashMap<>();
    }

    @Override
    public void init(Context applicationContext) {
        // Initial the platform service
        platformNames.put(SocialPlatform.SinaWeiBo, SinaWeibo.NAME);
        platformNames.put(SocialPlatform.QQ, QQ.NAME);
        platformNames.put(SocialPlatform.Wechat, Wechat.NAME);
        platformNames.put(SocialPlatform.WechatMoments, WechatMoments.NAME);
        platformNames.put(SocialPlatform.Facebook, Facebook.NAME);
        platformNames.put(SocialPlatform.Google, GooglePlus.NAME);
        platformNames.put(SocialPlatform.Twitter, Twitter.NAME);

        // Init the platform SDK with app key manifest placeholder.;
        try {
            ApplicationInfo appInfo =
                    applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // The key and secret come from the application's manifest meta-data entries Mob-AppKey
            // and Mob-AppSecret.
            String appKey = appInfo.metaData.getString("Mob-AppKey");
            String appSecrect = appInfo.metaData.getString("Mob-AppSecret");
            Log.e("TAG", "key = " + appKey);
            MobSDK.init(applicationContext, appKey, appSecrect);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs after the keyed init whether or not the meta-data lookup threw
        // NameNotFoundException.
        MobSDK.init(applicationContext);
    }

    @Override
    public void setDebugMode(boolean debug) {
        // Passing true leaves ShareSDK's debug setting as it was; only false changes it.
        if (!debug) {
            ShareSDK.closeDebug();
        }
    }

    @Override
    public boolean isAvailable(Context context, SocialPlatform platform) {
        if (!platformNames.containsKey(platform))
            return false;
        String platformName = platformNames.get(platform);
        Platform pf = ShareSDK.getPlatform(platformName);
        if (pf == null)
            return false;
        // The Wechat platforms also need the client app to be usable, checked with isClientValid.
        // Any other mapped platform counts as available once ShareSDK returns it.
        if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName) ||
                WechatFavorite.NAME.equals(platformName)) {
            return pf.isClientValid();
        }
        return true;
    }

    @Override
    public void login(Context context, SocialPlatform socialPlatform, final int loginAction,
                      final LoginCallback callback) {
        if (!platformNames.containsKey(socialPlatform))
            return;
        // Remove cookie before login.
        String platformName = platformNames.get(socialPlatform);
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null)
            return;
        // Dropping any stored authorization and removing cookies makes the user authorize again
        // instead of reusing a previous account.
        if (platform.isAuthValid())
            platform.removeAccount(true);
        if (!ShareSDK.isRemoveCookieOnAuthorize()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false);
        // The listener must be set before showUser, which starts the request whose outcome it
        // reports. The handler captures the platform name and login action for the result.
        platform.setPlatformActionListener(new ShareActionListener(
                new LoginResultHandler(platformName, loginAction, callback)));
        platform.showUser(null);
    }

    @Override
    public void shareText(Context context, SocialPlatform socialPlatform, String title, String content,
                          String iconUrl, String url, String quote, List<CustomShareItem> customShareItems,
                          final ShareCallback callback) {
        // A null image makes shareInternal use iconUrl as the image URL.
        shareInternal(context, socialPlatform, title, content, null, iconUrl, url, quote, customShareItems, callback);
    }

    @Override
    public void shareWithImage(Context context, SocialPlatform socialPlatform, String title, String content,
                               File image, String url, String quote, List<CustomShareItem> customShareItems,
                               final ShareCallback callback) {
        // The icon URL is empty, so a missing file leaves only an empty image URL.
        shareInternal(context, socialPlatform, title, content, image, "", url, quote, customShareItems, callback);
    }

    private void shareInternal(Context context, SocialPlatform socialPlatform, String title, String content,
                               File image, String iconUrl, String url,
                               String quote, List<CustomShareItem> customShareItems,
                               final ShareCallback callback) {
        // An unmapped platform leaves this null, and the share UI opens without a fixed platform.
        String platformName = null;
        if (platformNames.containsKey(socialPlatform))
            platformName = platformNames.get(socialPlatform);
        OnekeyShare share = new OnekeyShare();
        if (!StringUtils2.isEmpty(platformName)) {
            share.setPlatform(platformName);
        }
        if (customShareItems != null && !customShareItems.isEmpty()) {
            for (int i = 0; i < customShareItems.size(); i++) {
                final CustomShareItem item = customShareItems.get(i);
                // Each item adds a logo decoded from iconRes with the string textRes as its label.
                // A click is forwarded to the item's clickListener only when one is set.
                share.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), item.iconRes),
                        context.getString(item.textRes), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.clickListener != null)
                                    item.clickListener.onClick(item);
                            }
                        });
            }
        }
        share.setCallback(new ShareActionListener(new ShareResultHandler(callback)));
        // Text is rewritten per platform by ShareContentCustomizer just before each share.
        share.setShareContentCustomizeCallback(new ShareContentCustomizer());
        share.disableSSOWhenAuthorize();
        share.setTitle(title);
        share.setTitleUrl(url);
        share.setText(content);
        // A local file is used only when it exists on disk. Otherwise the image URL is set, and it
        // may be null or empty.
        if (image != null && image.exists())
            share.setImagePath(image.getPath());
        else
            share.setImageUrl(iconUrl);
        share.setUrl(url);
        // A fixed comment string is attached to every share.
        share.setComment("愛死了！");
        // The quote value is used as both the site name and the site URL.
        share.setSite(quote);
        share.setSiteUrl(quote);
        share.setDialogMode(true);
        share.show(context);
    }

    @Override
    public boolean onActivityResult(int resultCode, int requestCode, Intent data) {
        // Always false: this service handles no activity results itself.
        return false;
    }

    /**
     * Carries the platform and its response map in msg.obj for MSG_COMPLETE.
     */
    private static class PlatformResult {
        public Platform platform;
        public HashMap<String, Object> userData;
    }

    /**
     * Builds ExternalLoginData from the authorized platform's stored account data and reports it
     * to the LoginCallback, or reports the cancel or error. With a null callback every message is
     * a no-op.
     */
    private class LoginResultHandler extends Handler {
        private LoginCallback listener;
        private String platformName;
        private int action;

        public LoginResultHandler(String platform, int loginAction, LoginCallback listener) {
            this.listener = listener;
            this.platformName = platform;
            this.action = loginAction;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPLETE:
                    PlatformResult result = (PlatformResult) msg.obj;
                    Platform platform = result.platform;
                    PlatformDb platformDb = platform.getDb();
                    ExternalLoginData loginData = new ExternalLoginData();
                    loginData.platformName = this.platformName;
                    loginData.loginAction = this.action;
                    loginData.userId = platformDb.getUserId();
                    loginData.token = platformDb.getToken();
                    loginData.userName = platformDb.getUserName();
                    loginData.tokenSecret = platformDb.getTokenSecret();
                    loginData.userIcon = platformDb.getUserIcon();
                    // Gender maps "m" to 1, any other non-null value (e.g. "f") to 2, and a null
                    // gender to 0.
                    if (platformDb.getUserGender() != null)
                        loginData.gender = (platformDb.getUserGender().equals("m")) ? 1 : 2;
                    else
                        loginData.gender = 0;
                    // For Wechat the tokenSecret field holds the openid from the platform's stored
                    // data instead of the token secret.
                    if (loginData.platformName.equals(Wechat.NAME))
                        loginData.tokenSecret = platform.getDb().get("openid");
                    if (listener != null) {
                        listener.onSuccess(loginData);
                    }
                    break;
                case MSG_CANCEL:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case MSG_ERROR:
                    // The error message may be null, and it is passed on as is.
                    Throwable t = (Throwable) msg.obj;
                    if (listener != null) {
                        listener.onError(t.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * Adjusts only the share text, per target platform; the title, URL and image stay as
     * shareInternal set them.
     */
    private class ShareContentCustomizer implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams share) {
            Log.e(TAG, "onShare");
            String content = share.getText();

            // Twitter text over MAX_TWEET_LENGTH characters becomes the title and URL separated by
            // a space (the text must be non-null); Facebook, Weibo and Plurk get their own forms.
            if (platform.getName().equals(Twitter.NAME)) {
                // Example: a 150-character text exceeds 140 and is replaced, while one of exactly
                // 140 characters is kept.
                if (share.getText().length() > MAX_TWEET_LENGTH)
                    content = String.format("%s %s", share.getTitle(), share.getUrl());
            } else if (platform.getName().equals(Facebook.NAME)) {
                // Facebook receives the title alone as its text.
                content = share.getTitle();
            } else if (platform.getName().equals(SinaWeibo.NAME)) {
                content = share.getTitle() + "\n" + share.getText();
            } else if (platform.getName().equals(Plurk.NAME)) {
                // Plurk text puts the URL first with the title in parentheses, e.g. URL u and
                // title T give "u (T)".
                content = String.format("%s (%s)", share.getUrl(), share.getTitle());
            }
            // Platforms not matched above keep their original text.
            share.setText(content);
        }
    }

    /**
     * Forwards share outcomes to the ShareCallback and reads msg.obj only on MSG_ERROR.
     */
    private class ShareResultHandler extends Handler {
        private ShareCallback listener;

        public ShareResultHandler(ShareCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPLETE:
                    if (listener != null) {
                        listener.onComplete();
                    }
                    break;
                case MSG_CANCEL:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case MSG_ERROR:
                    Throwable t = (Throwable) msg.obj;
                    if (listener != null) {
                        listener.onError(t.getMessage());
                    }
                    break;
            }
        }
    }
}
