// Stand-in for the Umeng share/login SDK (com.umeng.umsdk, class com.umeng.socialize.utils.ContextUtil),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.umeng.socialize.utils;

import android.content.Context;

/** Holds the application context the SDK works in. */
public class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    /** Remembers the application context (done by UMShareAPI.get). */
    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** The application context, or the running application when none was set yet. */
    public static Context getContext() {
        if (context == null) {
            context = currentApplication();
        }
        return context;
    }

    /** The app's package name, or "" when no context is known. */
    public static String getPackageName() {
        Context ctx = getContext();
        return ctx != null ? ctx.getPackageName() : "";
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
