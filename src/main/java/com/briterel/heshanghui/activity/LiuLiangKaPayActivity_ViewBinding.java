/*
 * Butterknife binding for LiuLiangKaPayActivity: the constructor finds seven views under the root
 * and assigns them to the activity's fields, and unbind sets them back to null. Neither method
 * attaches listeners; the activity wires its own in mListener.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LiuLiangKaPayActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LiuLiangKaPayActivity target;

  public LiuLiangKaPayActivity_ViewBinding(LiuLiangKaPayActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public LiuLiangKaPayActivity_ViewBinding(LiuLiangKaPayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiuLiangKaPayActivity target = this.target;
    // Calling unbind twice throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.tvPrice = null;
    target.ivWeixin = null;
    target.ivZhifubao = null;
    target.llWeixin = null;
    target.llAlipay = null;
    target.llAll = null;

    // The superclass unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
