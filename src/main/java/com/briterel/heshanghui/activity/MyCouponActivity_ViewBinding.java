/*
 * Binds the coupon screen's tab bar and pager by id and releases them on unbind, chained to the
 * base title-bar binding.
 */
package com.briterel.heshanghui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.google.android.material.tabs.TabLayout;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

/**
 * 我的优惠券界面ViewBinding
 */

public class MyCouponActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MyCouponActivity target;

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target) {
        // When no root view is given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
        super(target, source);

        this.target = target;

        target.couponTab = Utils.findRequiredViewAsType(source, R.id.coupon_tab, "field 'couponTab'", TabLayout.class);
        target.couponViewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewPager, "field 'couponViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCouponActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponTab = null;
        target.couponViewPager = null;

        // Base bindings are released after this class's own fields.
        super.unbind();
    }
}
