/*
 * Binds WebActivity's webview, titlebar and emptyLayout fields by view ID from a root view, after
 * the base binding has bound its own views. The one-argument constructor uses the window's decor
 * view as that root. unbind nulls the three fields and then lets the base class clear its own.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.umeng.R;

public class WebActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
        target.titlebar = Utils.findRequiredViewAsType(source, com.melneno.seaage.R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, com.melneno.seaage.R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.titlebar = null;
        target.emptyLayout = null;

        super.unbind();
    }
}
