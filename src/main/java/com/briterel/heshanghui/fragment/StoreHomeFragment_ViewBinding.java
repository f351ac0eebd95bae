/*
 * Binds StoreHomeFragment's search header, tab strip, search-bar container and pager by id, and
 * fails at bind time if any of them is absent or of another type. unbind sets all four fields back
 * to null.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.flyco.tablayout.SlidingTabLayout;

public class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  @UiThread
  public StoreHomeFragment_ViewBinding(StoreHomeFragment target, View source) {
    this.target = target;

    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.tabProduct = Utils.findRequiredViewAsType(source, R.id.tab_product, "field 'tabProduct'", SlidingTabLayout.class);
    target.tabWithSearch = Utils.findRequiredViewAsType(source, R.id.tabWithSearch, "field 'tabWithSearch'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeFragment target = this.target;
    // A second unbind throws because the first one cleared target; the views are set to null only
    // after target is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHead = null;
    target.tabProduct = null;
    target.tabWithSearch = null;
    target.viewpager = null;
  }
}
