/*
 * Binds the points screen's balance text, recycler, empty view and refresh layout into the
 * activity after the base title bindings, and clears them in unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegrationActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private IntegrationActivity target;

  /**
   * Looks the ids up in the window's decor view.
   */
  public IntegrationActivity_ViewBinding(IntegrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required: a missing view or one of another type throws here, naming the field.
   */
  public IntegrationActivity_ViewBinding(IntegrationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.integrationJifen = Utils.findRequiredViewAsType(source, R.id.integration_jifen, "field 'integrationJifen'", TextView.class);
    target.integrationRecycler = Utils.findRequiredViewAsType(source, R.id.integration_recycler, "field 'integrationRecycler'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws because target is cleared first. The base bindings are released last,
   * after this screen's fields.
   */
  @Override
  public void unbind() {
    IntegrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integrationJifen = null;
    target.integrationRecycler = null;
    target.emptyview = null;
    target.smartRefresh = null;

    super.unbind();
  }
}
