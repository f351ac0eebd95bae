/*
 * Looks up TakeMoneyListActivity's list, refresh layout and empty-state container by id and stores
 * them in the activity's fields. unbind() nulls them again. No click listeners are involved, so
 * this binding keeps no view references of its own.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TakeMoneyListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private TakeMoneyListActivity target;

  public TakeMoneyListActivity_ViewBinding(TakeMoneyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist and to match the given class. A missing id or a wrong
   * type fails here, before initView uses the fields.
   */
  public TakeMoneyListActivity_ViewBinding(TakeMoneyListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerTake = Utils.findRequiredViewAsType(source, R.id.recycler_take, "field 'recyclerTake'", LD_EmptyRecycleView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  /**
   * Only the target reference is needed to undo this binding. A second call throws because target
   * is null after the first.
   */
  @Override
  public void unbind() {
    TakeMoneyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTake = null;
    target.smartRefresh = null;
    target.emptyview = null;

    super.unbind();
  }
}
