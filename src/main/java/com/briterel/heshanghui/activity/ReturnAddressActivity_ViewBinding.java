/*
 * Connects ReturnAddressActivity's annotated fields to the views in its layout and sends clicks on
 * the courier row and the submit view to onViewClicked. The constructor looks up each required
 * view by id and casts it to the field's type. It keeps the two clickable views so unbind can
 * remove their listeners. unbind then clears every field and may run only once.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class ReturnAddressActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ReturnAddressActivity target;

  private View view7f08009b;

  private View view7f0803cf;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public ReturnAddressActivity_ViewBinding(ReturnAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnAddressActivity_ViewBinding(final ReturnAddressActivity target, View source) {
    // The base binding runs first on the same root and fills the title-bar fields.
    super(target, source);

    this.target = target;

    View view;
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    // One view fills chooseKd and also gets the listener, so it is looked up once and kept in
    // view7f08009b.
    view = Utils.findRequiredView(source, R.id.choose_kd, "field 'chooseKd' and method 'onViewClicked'");
    target.chooseKd = Utils.castView(view, R.id.choose_kd, "field 'chooseKd'", LinearLayout.class);
    view7f08009b = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the picker
    // twice or stack two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edOddNumbers = Utils.findRequiredViewAsType(source, R.id.ed_odd_numbers, "field 'edOddNumbers'", EditText.class);
    target.edOtherInfo = Utils.findRequiredViewAsType(source, R.id.ed_other_info, "field 'edOtherInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_device, "field 'returnDevice' and method 'onViewClicked'");
    target.returnDevice = Utils.castView(view, R.id.return_device, "field 'returnDevice'", TextView.class);
    view7f0803cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnAddressActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpress = null;
    target.chooseKd = null;
    target.edOddNumbers = null;
    target.edOtherInfo = null;
    target.returnDevice = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
    view7f0803cf.setOnClickListener(null);
    view7f0803cf = null;

    // The base binding clears its own title fields last.
    super.unbind();
  }
}
