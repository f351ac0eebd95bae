package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the three views of MyCouponFragment by id; each lookup throws if the id is missing or has
 * another view type.
 */
public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.couponRecycle = Utils.findRequiredViewAsType(source, R.id.coupon_recycle, "field 'couponRecycle'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponRecycle = null;
    target.emptyview = null;
    target.refreshLayout = null;
  }
}
