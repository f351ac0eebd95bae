/*
 * Butter Knife binding: the constructor finds the two required views in source by id and assigns
 * them to the fragment's fields, and unbind nulls them. Because unbind clears the stored target, a
 * second unbind throws IllegalStateException.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHomeNewFragment_ViewBinding implements Unbinder {
  private StoreHomeNewFragment target;

  public StoreHomeNewFragment_ViewBinding(StoreHomeNewFragment target, View source) {
    this.target = target;

    target.recyclerStoreshop = Utils.findRequiredViewAsType(source, R.id.recycler_storeshop, "field 'recyclerStoreshop'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreHomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerStoreshop = null;
    target.smartRefresh = null;
  }
}
