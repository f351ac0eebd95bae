/*
 * Looks up MyOrderActivity's tab layout and pager in the given view and stores them in its fields,
 * then nulls them on unbind. The superclass binding runs first on bind and last on unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds MyOrderActivity's views.
 */
public class MyOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MyOrderActivity target;

    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Uses the activity's whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a wrong view type makes the lookup throw with the quoted field name.
        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", TabLayout.class);
        target.orderViewPager = Utils.findRequiredViewAsType(source, R.id.order_viewPager, "field 'orderViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderTab = null;
        target.orderViewPager = null;

        super.unbind();
    }
}
