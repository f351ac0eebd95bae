/*
 * Binds the password screen's three edit texts and its confirm text to the activity's fields and
 * sends confirm clicks to onViewClicked(), then undoes this once in unbind. A missing or wrongly
 * typed view raises an exception naming the field.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LiuliangKaEditPwdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LiuliangKaEditPwdActivity target;

  private View tvSureView;

  public LiuliangKaEditPwdActivity_ViewBinding(LiuliangKaEditPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiuliangKaEditPwdActivity_ViewBinding(final LiuliangKaEditPwdActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCurPwd = Utils.findRequiredViewAsType(source, R.id.tv_cur_pwd, "field 'tvCurPwd'", EditText.class);
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", EditText.class);
    target.tvNewPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd2, "field 'tvNewPwd2'", EditText.class);
    // One lookup serves both the tvSure field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiuliangKaEditPwdActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurPwd = null;
    target.tvNewPwd = null;
    target.tvNewPwd2 = null;
    target.tvSure = null;

    // Removes the listener so the confirm view no longer calls into the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
