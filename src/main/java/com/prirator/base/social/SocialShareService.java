/*
 * Contract for a social login and sharing backend. Callers init it once with the application
 * context, then check availability, log in, or share text or an image, and outcomes come back
 * through LoginCallback or ShareCallback.
 */
package com.prirator.base.social;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.io.File;
import java.util.List;

public interface SocialShareService {
    void init(Context applicationContext);

    void setDebugMode(boolean debug);

    boolean onActivityResult(int resultCode, int requestCode, Intent data);

    boolean isAvailable(Context context, SocialPlatform platform);

    void login(Context context, SocialPlatform platform, int loginAction, LoginCallback callback);

    void shareText(Context context, SocialPlatform platform, String title, String content,
                   String imageUrl, String url, String quote,
                   List<CustomShareItem> customShareItems, ShareCallback callback);

    /**
     * Unlike shareText, takes a local image file instead of an image URL.
     */
    void shareWithImage(Context context, SocialPlatform platform, String title, String content,
                        File image,
                        String url, String quote, List<CustomShareItem> customShareItems,
                        ShareCallback callback);

    /**
     * Describes an extra entry in the share UI. ShareSdkService reads only textRes, iconRes and
     * clickListener, and passes the item itself back on click.
     */
    class CustomShareItem {
        @StringRes
        public int textRes;

        @DrawableRes
        public int iconRes;

        @StringRes
        public int titleRes;

        public ShareItemClickListener clickListener;

        public Object tag;

        public String label;
    }

    /**
     * ShareSdkService calls one of these for each result message it receives; the error message
     * may be null.
     */
    interface LoginCallback {
        void onError(String errorMessage);

        void onCancel();

        void onSuccess(ExternalLoginData userData);
    }

    interface ShareCallback {
        void onError(String errorMessage);

        void onCancel();

        void onComplete();

        void onWarning(String errorMessage);
    }

    interface ShareItemClickListener {
        void onClick(CustomShareItem shareItem);
    }
}
