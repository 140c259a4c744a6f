// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out one Platform instance per name. Built-in
// platforms are the local stand-ins in this tree; any other name is looked up as an app-defined CustomPlatform
// class "cn.sharesdk.<name in lower case>.<name>" with a no-argument constructor.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    /** Built-in platform names, in the order a share sheet lists them. */
    public static final String[] BUILT_IN = {Wechat.NAME, WechatMoments.NAME, WechatFavorite.NAME, QQ.NAME,
            SinaWeibo.NAME, Facebook.NAME, Twitter.NAME, GooglePlus.NAME};

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static boolean debug = true;
    private static boolean removeCookieOnAuthorize;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = create(name);
            if (platform != null) platforms.put(name, platform);
        }
        return platform;
    }

    private static Platform create(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (WechatFavorite.NAME.equals(name)) return new WechatFavorite();
        if (QQ.NAME.equals(name)) return new QQ();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        if (Facebook.NAME.equals(name)) return new Facebook();
        if (Twitter.NAME.equals(name)) return new Twitter();
        if (GooglePlus.NAME.equals(name)) return new GooglePlus();
        try {
            return (Platform) Class.forName("cn.sharesdk." + name.toLowerCase() + "." + name).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public static void closeDebug() {
        debug = false;
    }

    public static boolean isRemoveCookieOnAuthorize() {
        return removeCookieOnAuthorize;
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }
}
