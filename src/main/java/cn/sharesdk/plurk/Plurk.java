/*
 * Connects Plurk to the ShareSDK framework as a custom platform. The constructor reads the
 * consumer key and secret from the developer info and initialises the shared PlurkUtil singleton.
 * checkAuthorize stores the share params and action in fields. doAuthorize and doShare then read
 * those fields, so checkAuthorize must have run before either of them. Both methods start
 * PlurkWebViewActivity with a BundleData holding the action, URL and text, and the activity does
 * the OAuth exchange and any posting.
 */
package cn.sharesdk.plurk;

import android.content.Intent;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.CustomPlatform;

import com.mob.MobSDK;

public class Plurk extends CustomPlatform{
    public static final String NAME = "Plurk";
    private PlurkUtil mPlurkUtil;
    private String mComsumerKey, mConsumerSecret;
    private ShareParams mParam;
    private int mAction;


    public Plurk() {
        super();
        try {
            PackageManager pm = MobSDK.getContext().getPackageManager();
            // The returned info is not used; if this lookup throws NameNotFoundException, the key
            // reads and PlurkUtil.init below are skipped.
            pm.getApplicationInfo(MobSDK.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mComsumerKey = getDevinfo("ConsumerKey");
             mConsumerSecret= getDevinfo("ConsumerSecret");
            mPlurkUtil = PlurkUtil.getInstance();
            // init replaces the singleton's OAuth client and executor, so each new Plurk instance
            // resets the state held by PlurkUtil.
            mPlurkUtil.init(mComsumerKey,mConsumerSecret);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
    @Override
    protected boolean checkAuthorize(int action, Object params) {
        mParam = (ShareParams) params;
        mAction = action;
        // When this returns false, authorization starts instead; because mAction is carried into
        // the activity, a share action is still posted once authorization finishes there.
        if (isAuthValid()) {
            return true;
        } else {
            innerAuthorize(action, params);
            return false;
        }
    }
    @Override
    public boolean isAuthValid() {
       return mPlurkUtil.isAuthorization();
    }
    @Override
    protected void doAuthorize(String[] permissions) {
        Intent intent = new Intent();
        intent.setClass(MobSDK.getContext(), PlurkWebViewActivity.class);
        // NEW_TASK is required because the activity is started from the application Context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PlurkWebViewActivity.BundleData bundleData = new PlurkWebViewActivity.BundleData();
        bundleData.action = mAction;
        bundleData.URL = mParam.getUrl();
        bundleData.content = mParam.getText();
        intent.putExtra(PlurkWebViewActivity.BUMDLE_KEY, bundleData);
        MobSDK.getContext().startActivity(intent);
    }
    @Override
    protected void doShare(final ShareParams params) {
        Intent intent = new Intent();
        intent.setClass(MobSDK.getContext(), PlurkWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PlurkWebViewActivity.BundleData bundleData = new PlurkWebViewActivity.BundleData();
        // Builds the same bundle as doAuthorize; the activity's doFunction decides from action
        // whether to only report success or also post a plurk.
        bundleData.action = mAction;
        bundleData.URL = mParam.getUrl();
        bundleData.content = mParam.getText();
        intent.putExtra(PlurkWebViewActivity.BUMDLE_KEY, bundleData);
        MobSDK.getContext().startActivity(intent);
    }
}
