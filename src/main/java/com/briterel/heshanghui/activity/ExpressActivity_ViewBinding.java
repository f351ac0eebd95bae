/*
 * Connects ExpressActivity's four view fields to the views in its layout and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup throws if the id is missing or the view has a different type.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class ExpressActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ExpressActivity target;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.expressRvdata = Utils.findRequiredViewAsType(source, R.id.express_rvdata, "field 'expressRvdata'", LD_EmptyRecycleView.class);
    target.expressType = Utils.findRequiredViewAsType(source, R.id.express_type, "field 'expressType'", TextView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpressActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressRvdata = null;
    target.expressType = null;
    target.emptyTitle = null;
    target.emptyview = null;

    // Parent bindings are released after this class's own fields.
    super.unbind();
  }
}
