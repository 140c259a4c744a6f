/*
 * Application base that publishes itself, main-thread handles and the app Context through static
 * getters. onCreate sets these handles: two Handlers, the main Looper, Thread and thread id. The
 * getters return null, or 0 for the id, until onCreate runs. It also keeps the activity that
 * BaseActivity.onResume last recorded, the maintenance flag BaseActivity reads when choosing how
 * to refresh, and screen metrics loaded on first use.
 */
package com.prirator.base.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

public abstract class BaseApplication extends MultiDexApplication {
    /**
     * setCurrentActivity assigns this and resumedActivity together, so both hold the same
     * reference; nothing here clears them.
     */
    private BaseActivity currentActivity = null;
    private BaseActivity resumedActivity = null;
    private DisplayMetrics displayMetrics = null;
    private boolean maintenanceMode = false;

    public static BaseApplication instance;

    private static Context appContext;

    //工具handler
    private static Handler utilityHandler;

    //主线程相关变量
    private static Handler mainHandler;
    private static Thread mainThread;
    private static Looper mainThreadLooper;
    private static int mainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Handler() binds to the calling thread's Looper, and onCreate runs on the main thread, so
        // both handlers post to the main thread.
        mainHandler = new Handler();

        //工具性handler，涉及一些非立即返回的工具方法
        utilityHandler = new Handler();

        mainThreadLooper = getMainLooper();

        mainThread = Thread.currentThread();

        // This is the Linux thread id from android.os.Process, not Thread.getId().
        mainThreadId = android.os.Process.myTid();

        appContext = getApplicationContext();
    }

    /**
     * 获得 app Context
     */
    public static Context getAppContext() {
        return BaseApplication.appContext;
    }

    /**
     * Get current resumed activity
     */
    public BaseActivity getResumedActivity() {
        return resumedActivity;
    }

    /**
     * Get current activity
     */
    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Set current activity
     */
    public void setCurrentActivity(BaseActivity ba) {
        currentActivity = ba;
        resumedActivity = ba;
    }

    /**
     * 维护模式
     */
    public void setMaintenance(boolean isMaintenance) {
        maintenanceMode = isMaintenance;
    }

    /**
     * 是否处于维护模式
     */
    public boolean isMaintenance() {
        return maintenanceMode;
    }

    /**
     * Set display metrics
     */
    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    /**
     * Get screen height
     * @return height
     */
    public int getScreenHeight() {
        // Metrics are fetched once and cached; later calls reuse them until setDisplayMetrics
        // replaces them.
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.heightPixels;
    }

    /**
     * Get screen width
     * @return width
     */
    public int getScreenWidth() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.widthPixels;
    }

    public String getCacheDirPath(){
        return getCacheDir().getAbsolutePath();
    }

    /**
     * 获取屏幕像素密度
     */
    public float getDensity() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }

        return displayMetrics.density;
    }

    /**
     * 把dp值转换为px
     */
    public int dpToPx(final float dp) {
        // Adding 0.5 before truncating rounds to nearest for positive values: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * getDensity() + 0.5f);
    }

    public static BaseApplication getInstance(){
        return instance;
    }

    public static Handler getUtilityHandler() {
        return utilityHandler;
    }

    public static Looper getMainThreadLooper() {
        return mainThreadLooper;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

}
