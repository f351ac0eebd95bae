/*
 * Looks up the activity's recycler list and empty-state layout under a root view, stores them in
 * its fields after the base title bindings, and clears them on unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class LiuliangkaRecordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LiuliangkaRecordActivity target;

  public LiuliangkaRecordActivity_ViewBinding(LiuliangkaRecordActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiuliangkaRecordActivity_ViewBinding(LiuliangkaRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the id is missing or the view has another type; the string names the field in
    // that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiuliangkaRecordActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyview = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
