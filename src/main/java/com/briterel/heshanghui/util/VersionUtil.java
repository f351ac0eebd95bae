/*
 * Returns this app's versionName from its own PackageInfo, giving an empty string when the name is
 * missing or the lookup fails.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本名
 */
public class VersionUtil {

    /**
     * 本应用的版本名 (versionName); 取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest declares none, and that also becomes "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
