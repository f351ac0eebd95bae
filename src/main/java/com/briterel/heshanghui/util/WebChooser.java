/*
 * Installs a WebChromeClient that turns a page's file input into a system chooser started from the
 * hosting Activity, and holds the page's callback until the result returns. The host must pass its
 * onActivityResult to this object, which turns the result into Uris, hands them to the page and
 * clears the callback. Only one request is held at a time.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页里的文件选择 (input type=file): 打开系统选择器, 选择结果经宿主页面的 onActivityResult 交回网页.
 */
public class WebChooser {

    /**
     * Request code checked in onActivityResult to tell this chooser's result apart from the host's
     * other requests.
     */
    private static final int REQUEST_FILE_CHOOSER = 0x5701;

    /**
     * The page's waiting callback; it is set only between starting a chooser and receiving its
     * result.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public WebChooser(WebView webView) {
        // Replaces any WebChromeClient already set on this WebView.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                             FileChooserParams fileChooserParams) {
                Activity activity = findActivity(view.getContext());
                // The WebView's context may not lead to an Activity; returning false tells WebView
                // that this code will not answer the request.
                if (activity == null) return false;
                // An older request still waiting is answered with null (cancelled) before being
                // replaced, so that file input is not left hanging.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                try {
                    activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // Cleared before returning false, because after a false return WebView handles
                    // the request itself and this callback must not be called.
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 宿主页面的 onActivityResult 转到这里
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) return;
        // parseResult gives null for a cancelled or empty result, which tells the page that
        // nothing was chosen.
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, e.g. a ContextThemeWrapper around the Activity, until it
        // finds an Activity or reaches a base that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
