/*
 * Converts between dp, sp and pixels and reads screen and window sizes, mostly from the display
 * metrics of the application context. ensureContext takes that context lazily from
 * BaseApplication.instance, and every size method except getScreenSize calls it first. Banner
 * heights are derived from the current screen width.
 */
package com.prirator.alwaysshow.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.prirator.alwaysshow.server.type.EnumBannerType;
import com.prirator.base.app.BaseApplication;

import java.lang.reflect.Field;

public class ScreenUtils2 {
    /**
     * Filled on first use by ensureContext and null until then.
     */
    private static Context appContext;
    /**
     * These four fields are overwritten on every call to their getter and are not read anywhere
     * else in this class, so each holds the last value asked for.
     */
    private static int screenWidthPx;            // 屏幕宽度，Px
    private static int screenHeightPx;           // 屏幕高度，Px
    private static int screenWidthDp;            // 屏幕宽度像素，用于换算DP
    private static int screenHeightDp;           // 屏幕高度像素，用于换算DP

    public static void ensureContext(){
        if(appContext == null){
            appContext = BaseApplication.instance;
        }
    }

    /**
     * 从DP单位 转换成PX像素单位
     */
    public static int dpToPx(float dp)
    {
        ensureContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 15 dp at density
        // 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 似素转换成DP
     */
    public static int pxToDp(float px)
    {
        ensureContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * 从SP单位 转换成PX像素单位
     */
    public static int spToPx(int sp)
    {
        ensureContext();
        // Uses scaledDensity, which includes the user's font-size setting, unlike dpToPx.
        return (int) (sp * appContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕的宽度像素
     */
    public static int getScreenWidthPx()
    {
        ensureContext();
        screenWidthPx = appContext.getResources().getDisplayMetrics().widthPixels;
        return screenWidthPx;
    }

    /**
     * 屏幕的高度的像素
     */
    public static int getScreenHeightPx()
    {
        ensureContext();
        screenHeightPx = appContext.getResources().getDisplayMetrics().heightPixels;
        return screenHeightPx;
    }

    public static int[] getScreenSize(Context context) {
        int[] screenSize = new int[2];
        // Uses the caller's context and the default display, and returns {width, height} in
        // pixels.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        screenSize[0] = width;
        screenSize[1] = height;
        return screenSize;
    }

    /**
     * 获取DP密度的宽
     * @return
     */
    public static int getScreenWidthDp()
    {
        ensureContext();
        // This holds pixels at this point; pxToDp turns it into dp, for example 1080 px at density
        // 3.0 gives 360.
        screenWidthDp = appContext.getResources().getDisplayMetrics().widthPixels;
        return pxToDp(screenWidthDp);
    }

    /**
     * 获取DP密度的高
     * @return
     */
    public static int getScreenHeightDp()
    {
        ensureContext();
        screenHeightDp = appContext.getResources().getDisplayMetrics().heightPixels;
        return pxToDp(screenHeightDp);
    }

    /**
     * 窗口可见区域的顶部位置
     *
     * @return
     */
    public static int getVisibleTop(Activity act)
    {
        ensureContext();
        Rect rect = new Rect();
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight()
    {
        ensureContext();
        // Returns -1 if any reflective step fails; the exception is printed and not rethrown.
        int statusBarHeight = -1;
        try
        {
            // The dimen id is read by reflection from the platform's internal R class, then
            // resolved to pixels through the app's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = appContext.getResources().getDimensionPixelSize(x);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 根据广告类型，获取广告的长度
     */
    public static int getBannerHeight(int type) {
        float dp;
        // The height is the screen width divided by a per-type ratio held in dp. For example, a
        // width of 1080 with the default ratio 2.0 gives 540.
        int width = getScreenWidthPx();
        if(type == EnumBannerType.Special.value()){
            dp = 1.7142857f;
        }else if(type == EnumBannerType.SpecialActivity.value() || type == EnumBannerType.SpecialTopic.value()){
            dp = 2.1111112f;
        }else if(type == EnumBannerType.Discover.value()){
            dp = 31.0f / 15;
        }else {
            dp = 2.0f;
        }
        // Math.round on the float quotient rounds to the nearest pixel, with halves going up.
        return Math.round(width / dp);
    }
}
