// Stand-in for ShareSDK's Facebook platform (cn.sharesdk.facebook.Facebook): a built-in platform with a local identity, no Facebook service.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }
}
