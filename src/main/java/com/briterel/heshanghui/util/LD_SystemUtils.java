/*
 * Reads display size, system bar height, dp conversion and the app's version code from the
 * Context's resources and PackageManager, falling back to 0 when a value is unavailable.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 屏幕尺寸, 状态栏高度, 版本号等系统信息
 */
public class LD_SystemUtils {

    /**
     * Pixels for the current configuration, so width and height swap when the screen rotates.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度 (px); 取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name; an id of 0 means the platform defines no such
        // resource.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, giving 28 px where truncation alone would give 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 本应用的版本号 (versionCode); 取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
