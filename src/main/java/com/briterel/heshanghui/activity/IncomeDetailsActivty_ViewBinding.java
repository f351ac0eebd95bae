/*
 * Binds the income details screen's recycler, refresh layout and empty view to the activity's
 * fields after the base title bindings. unbind clears them again and throws if called twice.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailsActivty_ViewBinding extends BaseTitleActivity_ViewBinding {
  private IncomeDetailsActivty target;

  /**
   * Uses the window's decor view as the root in which the ids are looked up.
   */
  public IncomeDetailsActivty_ViewBinding(IncomeDetailsActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailsActivty_ViewBinding(IncomeDetailsActivty target, View source) {
    super(target, source);

    this.target = target;

    // Each id is required: a missing view or one of another type throws here, naming the field.
    target.recyclerIncomeDetails = Utils.findRequiredViewAsType(source, R.id.recycler_income_details, "field 'recyclerIncomeDetails'", LD_EmptyRecycleView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  /**
   * target is cleared first so a repeated call fails, then this screen's fields, then the base
   * bindings.
   */
  @Override
  public void unbind() {
    IncomeDetailsActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerIncomeDetails = null;
    target.smartRefresh = null;
    target.emptyview = null;

    super.unbind();
  }
}
