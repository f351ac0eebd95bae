// Stand-in for StatusBarUtil (com.jaeger.statusbarutil:library, class com.jaeger.library.StatusBarUtil),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Paints the status bar of an activity's window. Works from Android 5.0 (API 21), where a window
 * can colour its own status bar; on older systems the calls do nothing.
 */
public class StatusBarUtil {

    /** Alpha of the dark veil {@link #setTranslucent(Activity)} lays over the content. */
    private static final int DEFAULT_ALPHA = 112;

    private StatusBarUtil() {
    }

    /** Gives the status bar the given opaque colour, with the content laid out below it. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        // Does nothing below API 21; the library also serves API 19.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        window.setStatusBarColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Lets the content (usually a picture) reach under a half-dark status bar. */
    public static void setTranslucent(Activity activity) {
        drawUnderStatusBar(activity, DEFAULT_ALPHA);
    }

    /**
     * Lets the content reach under the status bar, darkened by {@code statusBarAlpha} (0 = fully
     * transparent). A given view is moved down by the status bar height so it stays visible.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (!drawUnderStatusBar(activity, statusBarAlpha) || needOffsetView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    private static boolean drawUnderStatusBar(Activity activity, int alpha) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        return true;
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
