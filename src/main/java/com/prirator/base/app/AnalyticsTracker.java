package com.prirator.base.app;

import android.content.Context;

import java.util.Map;

/**
 * Abstraction over an analytics SDK. onEventBegin and onEventEnd are matched by event name.
 * onPageStart and onPageEnd are matched by page name.
 */
public interface AnalyticsTracker {
    /***
     * 初始化分析工具
     *
     * @param context 应用上下文
     */
    void initSdk(Context context);

    /**
     * 打开调试模式
     *
     * @param isDebug 是否为debug模式
     */
    void setDebugMode(boolean isDebug);

    /**
     * Reports an event.
     *
     * @param event Name of the event to report.
     */
    void onEvent(final Context context, final String event);

    /**
     * Reports an Event.
     *
     * @param event      Name of the event to report.
     * @param attributes Event attributes.
     */
    void onEventWithParams(final Context context, final String event,
                           final Map<String, String> attributes);


    /**
     * Report start of a timed event
     *
     * @param event Name of the event
     */
    void onEventBegin(final Context context, final String event);

    /**
     * Report end of a timed event
     *
     * @param event Name of the event
     */
    void onEventEnd(final Context context, final String event);

    /**
     * Report start of a page.
     *
     * @param activity {@link BaseActivity}
     * @param pageName 页面名
     */
    void onPageStart(BaseActivity activity, String pageName);

    /**
     * Report end of a page.
     *
     * @param activity {@link BaseActivity}
     * @param pageName 页面名
     */
    void onPageEnd(BaseActivity activity, String pageName);

    /**
     * 上报 exception
     */
    public void reportException(Context context, Throwable e);

}
