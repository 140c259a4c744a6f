// Stand-in for ShareSDK's WechatFavorite platform (cn.sharesdk.wechat.favorite.WechatFavorite): a built-in platform with a local identity, no WechatFavorite service.
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    @Override
    public String getName() {
        return NAME;
    }
}
