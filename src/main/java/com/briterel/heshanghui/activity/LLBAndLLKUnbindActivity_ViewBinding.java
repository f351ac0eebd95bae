/*
 * Connects the activity's views to its fields and sends taps on the apply button to onViewClicked,
 * then clears them again. The constructor finds each view under the given root, which defaults to
 * the window's decor view, and fails if a view is missing or of the wrong type. unbind nulls every
 * field, detaches the click listener and then calls the superclass. It works only once.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LLBAndLLKUnbindActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LLBAndLLKUnbindActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View unbindTvApplyView;

  public LLBAndLLKUnbindActivity_ViewBinding(LLBAndLLKUnbindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LLBAndLLKUnbindActivity_ViewBinding(final LLBAndLLKUnbindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.unbindImgLogo = Utils.findRequiredViewAsType(source, R.id.unbind_img_logo, "field 'unbindImgLogo'", ImageView.class);
    target.unbindTvStatus = Utils.findRequiredViewAsType(source, R.id.unbind_tv_status, "field 'unbindTvStatus'", TextView.class);
    target.big = Utils.findRequiredViewAsType(source, R.id.big, "field 'big'", LinearLayout.class);
    target.unbindTvInfo = Utils.findRequiredViewAsType(source, R.id.unbind_tv_info, "field 'unbindTvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind_tv_apply, "field 'unbindTvApply' and method 'onViewClicked'");
    target.unbindTvApply = Utils.castView(view, R.id.unbind_tv_apply, "field 'unbindTvApply'", TextView.class);
    unbindTvApplyView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LLBAndLLKUnbindActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unbindImgLogo = null;
    target.unbindTvStatus = null;
    target.big = null;
    target.unbindTvInfo = null;
    target.unbindTvApply = null;
    target.titlebar = null;

    // Detaching the listener first stops the view from holding the activity through the listener
    // after unbinding.
    unbindTvApplyView.setOnClickListener(null);
    unbindTvApplyView = null;

    super.unbind();
  }
}
