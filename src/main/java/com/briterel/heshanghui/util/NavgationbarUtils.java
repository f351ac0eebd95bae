/*
 * Reads the framework's navigation bar height dimension by resource name, returning 0 when the
 * platform defines no such resource.
 */
package com.briterel.heshanghui.util;

import android.content.Context;

/**
 * 底部导航栏
 */
public class NavgationbarUtils {

    /**
     * 底部导航栏高度 (px); 没有时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
