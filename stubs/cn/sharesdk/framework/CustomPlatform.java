// Stand-in for ShareSDK (cn.sharesdk.framework.CustomPlatform): base of an app-defined platform, which does its
// own authorizing (doAuthorize) and sharing (doShare). Its developer info is read from the manifest meta-data
// "<platform name>-<key>", e.g. "Plurk-ConsumerKey".
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

public abstract class CustomPlatform extends Platform {

    public CustomPlatform() {
    }

    @Override
    public abstract boolean isAuthValid();

    @Override
    protected void innerAuthorize(int action, Object extra) {
        doAuthorize(null);
    }

    @Override
    protected abstract void doAuthorize(String[] permissions);

    @Override
    protected abstract void doShare(ShareParams params);

    protected String getDevinfo(String key) {
        Context context = MobSDK.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(getName() + "-" + key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
