package com.prirator.base.social;

/**
 * The identity a social sign-in hands back (SocialShareService.LoginCallback.onSuccess): which
 * platform and provider code, the platform's user id and token, and the profile it reports.
 */
public class ExternalLoginData {
    /** Platform name, e.g. the ShareSDK platform NAME or SocialPlatform.name(). */
    public String platformName;
    /** Provider code (EnumExternalLoginProvider value) sent to the server as Provider. */
    public int loginAction;
    /** The platform's id for the user. */
    public String userId;
    public String token;
    /** Token secret; WeChat puts the openid here. */
    public String tokenSecret;
    public String userName;
    public String userIcon;
    /** 0 unknown, 1 male, 2 female. */
    public int gender;
}
