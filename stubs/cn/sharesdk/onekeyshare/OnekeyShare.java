// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare): collects the share content; show()
// shares straight to the set platform, or shows a simple list dialog of the built-in platforms plus the app's
// custom items (setCustomerLogo) and shares to the one picked; app-defined platforms enabled in the manifest
// ("<name>-Enable") are listed after the built-in ones. Sharing goes through Platform.share, which in
// this stand-in reports onComplete without reaching any service.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnekeyShare {
    private final Map<String, Object> params = new HashMap<>();
    private final List<String> customLabels = new ArrayList<>();
    private final List<View.OnClickListener> customListeners = new ArrayList<>();
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private boolean disableSSO;

    public void setTitle(String title) { params.put("title", title); }
    public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
    public void setText(String text) { params.put("text", text); }
    public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }
    public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
    public void setUrl(String url) { params.put("url", url); }
    public void setComment(String comment) { params.put("comment", comment); }
    public void setSite(String site) { params.put("site", site); }
    public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Dialog or full-page sheet; this stand-in always shows a dialog. */
    public void setDialogMode(boolean dialogMode) {
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void show(Context context) {
        if (platform != null) {
            share(platform);
            return;
        }
        final List<String> platforms = new ArrayList<>(Arrays.asList(ShareSDK.BUILT_IN));
        platforms.addAll(enabledCustomPlatforms(context));
        final int builtIn = platforms.size();
        String[] labels = new String[builtIn + customLabels.size()];
        platforms.toArray(labels);
        for (int i = 0; i < customLabels.size(); i++) labels[builtIn + i] = customLabels.get(i);
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (which < builtIn) {
                            share(platforms.get(which));
                        } else if (customListeners.get(which - builtIn) != null) {
                            customListeners.get(which - builtIn).onClick(dialog[0].getListView());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The app's own platforms (CustomPlatform), which the real SDK lists when its configuration enables them; here
     * a manifest meta-data "<platform name>-Enable" set to true, beside the platform's devinfo ("<name>-<key>").
     */
    private static List<String> enabledCustomPlatforms(Context context) {
        List<String> names = new ArrayList<>();
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta == null) return names;
            for (String key : meta.keySet()) {
                if (key.endsWith("-Enable") && "true".equals(String.valueOf(meta.get(key)))) {
                    names.add(key.substring(0, key.length() - "-Enable".length()));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: built-in platforms only
        }
        return names;
    }

    private void share(String name) {
        Platform target = ShareSDK.getPlatform(name);
        if (target == null) return;
        Platform.ShareParams shareParams = new Platform.ShareParams();
        for (Map.Entry<String, Object> e : params.entrySet()) shareParams.set(e.getKey(), e.getValue());
        if (customizeCallback != null) customizeCallback.onShare(target, shareParams);
        if (disableSSO) target.SSOSetting(true);
        target.setPlatformActionListener(callback);
        target.share(shareParams);
    }
}
