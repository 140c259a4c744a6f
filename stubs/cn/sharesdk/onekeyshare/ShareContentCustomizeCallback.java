// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback): lets the app edit
// the share content for the chosen platform just before it is shared.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
