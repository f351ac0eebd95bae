/*
 * Binds CollectActivity's recycler, empty view and refresh layout to its fields after the base
 * title-bar bindings, and clears them again on unbind. The one-argument constructor looks the
 * views up under the activity window's decor view. unbind works once per binding; a second call
 * throws IllegalStateException.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CollectActivity target;

  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, naming
    // the quoted field in its message.
    target.collectRecycler = Utils.findRequiredViewAsType(source, R.id.collect_recycler, "field 'collectRecycler'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any repeated unbind hits the check above; the
    // superclass unbind runs last to clear the title-bar fields.
    this.target = null;

    target.collectRecycler = null;
    target.emptyview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
