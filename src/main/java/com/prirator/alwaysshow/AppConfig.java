/*
 * Holds fixed build, channel, server and locale settings for other classes to read. Only
 * websiteUrl computes a value: it checks a system property each time it is called, so the web base
 * can be changed without rebuilding.
 */
package com.prirator.alwaysshow;

public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.prirator.alwaysshowcn";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "huawei";
    public static final int VERSION_CODE = 317;
    public static final String VERSION_NAME = "3.1.7";
    public static final String APP_STORE_URL = "http://appstore.huawei.com/app/YOUR_APP_ID";

    public static final String SERVER_IP = "203.0.113.10";
    public static final String API_BASE_URL = "https://app.storysite.example/api/";
    public static final boolean USE_TEST_SERVER = false;
    public static final String MAINTAIN_URL = "http://maintain.storysite.example/";
    public static final boolean USE_HTTPS = true;

    public static final String WEBSITE_URL = "http://www.storysite.example/zh-hans/";

    /** WEBSITE_URL, or the site the system property alwaysshow.website.url points at (e.g. a local one). */
    public static String websiteUrl() {
        // The property is read on every call and not cached, so a value set later applies to the
        // next page URL or share link ASApplication builds.
        return System.getProperty("alwaysshow.website.url", WEBSITE_URL);
    }

    /**
     * 配置简体中文启用
     */
    public static final Boolean SIMPLIFIED_CHINESE_ENABLED = true;
}
