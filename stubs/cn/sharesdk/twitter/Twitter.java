// Stand-in for ShareSDK's Twitter platform (cn.sharesdk.twitter.Twitter): a built-in platform with a local identity, no Twitter service.
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    @Override
    public String getName() {
        return NAME;
    }
}
