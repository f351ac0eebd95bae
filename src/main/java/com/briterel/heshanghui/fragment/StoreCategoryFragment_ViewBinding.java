/*
 * Binds StoreCategoryFragment's two views from the inflated layout and clears them on unbind;
 * findRequiredViewAsType fails at bind time if an id is missing or has the wrong type.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.seaage.R;

public class StoreCategoryFragment_ViewBinding implements Unbinder {
  private StoreCategoryFragment target;

  @UiThread
  public StoreCategoryFragment_ViewBinding(StoreCategoryFragment target, View source) {
    this.target = target;

    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.recyclerCategroy = Utils.findRequiredViewAsType(source, R.id.recycler_categroy, "field 'recyclerCategroy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCategoryFragment target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHead = null;
    target.recyclerCategroy = null;
  }
}
