/*
 * Binds the flow-card management screen's recycler, add button and empty view to fields of
 * LiuliangbaoGLActivity and routes add-button clicks to onViewClicked. unbind clears those fields
 * and the listener in turn, then hands off to the base title binding.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

public class LiuliangbaoGLActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LiuliangbaoGLActivity target;

  private View addDeviceClickView;

  public LiuliangbaoGLActivity_ViewBinding(LiuliangbaoGLActivity target) {
    // Uses the window's decor view as the root, so all three ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiuliangbaoGLActivity_ViewBinding(final LiuliangbaoGLActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_device, "field 'addDevice' and method 'onViewClicked'");
    target.addDevice = Utils.castView(view, R.id.add_device, "field 'addDevice'", TextView.class);
    addDeviceClickView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not open the bind
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiuliangbaoGLActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.addDevice = null;
    target.emptyview = null;

    // The click view is kept separately so its listener can be removed here.
    addDeviceClickView.setOnClickListener(null);
    addDeviceClickView = null;

    super.unbind();
  }
}
