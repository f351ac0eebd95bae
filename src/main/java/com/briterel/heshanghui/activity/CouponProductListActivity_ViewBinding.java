/*
 * Looks up CouponProductListActivity's coupon info text, product grid, empty view and refresh
 * layout, and stores them in its fields. unbind sets them back to null, and the base binding takes
 * care of the title bar views.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CouponProductListActivity's views.
 */
public class CouponProductListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private CouponProductListActivity target;

    public CouponProductListActivity_ViewBinding(CouponProductListActivity target) {
        // Without an explicit root, the window's decor view is searched, covering the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CouponProductListActivity_ViewBinding(final CouponProductListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so layout
        // changes fail at bind time.
        target.couponTvInfo = Utils.findRequiredViewAsType(source, R.id.coupon_tv_info, "field 'couponTvInfo'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CouponProductListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponTvInfo = null;
        target.recycler = null;
        target.emptyview = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
