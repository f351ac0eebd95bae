/*
 * Binds DetailFragment's WebView field after the base binding runs. unbind clears that field and
 * then releases the base bindings; a second call to unbind throws.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.umeng.R;

public class DetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private DetailFragment target;

    public DetailFragment_ViewBinding(DetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        DetailFragment target = this.target;
        // A null target means unbind has already run; the exception stops the fields from being
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
