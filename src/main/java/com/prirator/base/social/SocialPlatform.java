/*
 * Social networks a caller can pick for login or sharing.
 */
package com.prirator.base.social;

public enum SocialPlatform {
    SinaWeiBo,
    QQ,
    QZone,
    Wechat,
    WechatMoments,
    Facebook,
    Google,
    Twitter,
    Plurk
}
