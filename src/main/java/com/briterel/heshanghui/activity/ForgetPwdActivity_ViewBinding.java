/*
 * Binds ForgetPwdActivity's four edit texts and two buttons to their layout views and routes
 * clicks on both buttons to onViewClicked. The button views are also kept in their own fields so
 * unbind can detach the listeners set here. unbind nulls every field.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ForgetPwdActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View tvGetYzmClickView;

  private View tvOkClickView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    // Looked up as a plain View first because it serves both as the field and as the click source.
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmClickView = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous one has been
    // handled, so a fast double tap makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtPsd = Utils.findRequiredViewAsType(source, R.id.edt_psd, "field 'edtPsd'", EditText.class);
    target.edtPsd2 = Utils.findRequiredViewAsType(source, R.id.edt_psd2, "field 'edtPsd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTel = null;
    target.edtYzm = null;
    target.tvGetYzm = null;
    target.edtPsd = null;
    target.edtPsd2 = null;
    target.tvOk = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the old activity.
    tvGetYzmClickView.setOnClickListener(null);
    tvGetYzmClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;

    super.unbind();
  }
}
