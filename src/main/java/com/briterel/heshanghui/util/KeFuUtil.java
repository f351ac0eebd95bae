/*
 * Opens WebActivity with an online-service title, loading the given URL or URLAPI.ABOUTUS when the
 * URL is null or empty.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.constant.URLAPI;

/**
 * 在线客服: 在网页里打开客服地址; 没给地址时打开 "联系我们" 页.
 */
public class KeFuUtil {

    public static void openKeFu(Context context) {
        openKeFu(context, null);
    }

    public static void openKeFu(Context context, String url) {
        if (context == null) return;
        Intent intent = new Intent(context, WebActivity.class)
                .putExtra("title", "在线客服")
                .putExtra("weburl", TextUtils.isEmpty(url) ? URLAPI.ABOUTUS : url);
        // Android requires NEW_TASK when an Activity is started from a non-Activity context such
        // as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
