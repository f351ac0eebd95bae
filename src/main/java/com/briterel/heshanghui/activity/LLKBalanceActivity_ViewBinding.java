/*
 * Butterknife view binding for LLKBalanceActivity: the constructor finds six views under the given
 * root and stores them in the activity's fields, and unbind clears them again. The superclass
 * binding runs first on bind and last on unbind, so the base views are bound before these and
 * released after them.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LLKBalanceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LLKBalanceActivity target;

  public LLKBalanceActivity_ViewBinding(LLKBalanceActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LLKBalanceActivity_ViewBinding(LLKBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.liuliangbaoCzSsid2 = Utils.findRequiredViewAsType(source, R.id.liuliangbao_cz_ssid2, "field 'liuliangbaoCzSsid2'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.liuliangKaCzBtn = Utils.findRequiredViewAsType(source, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn'", Button.class);
    // This id comes from the com.umeng R class rather than the app's own R, so the layout must use
    // that id for the web view.
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    LLKBalanceActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liuliangbaoCzSsid2 = null;
    target.recycler = null;
    target.tvInfo = null;
    target.liuliangKaCzBtn = null;
    target.webView = null;
    target.viewStub = null;

    super.unbind();
  }
}
