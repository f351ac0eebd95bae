/*
 * Connects StoreHomeHomeFragment's two @BindView fields to the views with matching ids inside the
 * given root view, and unbind sets them back to null.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHomeHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeHomeFragment target;

  @UiThread
  public StoreHomeHomeFragment_ViewBinding(StoreHomeHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up and checks its type; the quoted field name is used
    // only in its error message.
    target.recyclerHotcommodity = Utils.findRequiredViewAsType(source, R.id.recycler_hotcommodity, "field 'recyclerHotcommodity'", WrapRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeHomeFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerHotcommodity = null;
    target.smartRefresh = null;
  }
}
