/*
 * Wires RegisterActivity's fields and click handling to the views in its layout. The constructor
 * looks up each required view by id, casts it and stores it in the activity's field. Each
 * clickable view gets a debouncing listener that forwards to the activity's onViewClicked, and the
 * binding keeps its own reference to that view. unbind clears the activity's fields and detaches
 * those seven listeners. It may run only once.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private RegisterActivity target;

  /**
   * References to the seven views that got click listeners, kept only so unbind can remove those
   * listeners. register_login and register_info2 have no activity field, so these are their only
   * references.
   */
  private View imageBackView;
  private View getYzmView;
  private View infoView;
  private View registerView;
  private View chkView;
  private View loginView;
  private View info2View;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.img_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // Every listener forwards the clicked view itself, so onViewClicked tells the buttons apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read, not clicked, are looked up and cast in one step and get no
    // listener.
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.registerEdtTel = Utils.findRequiredViewAsType(source, R.id.register_edt_tel, "field 'registerEdtTel'", EditText.class);
    target.registerEdtYzm = Utils.findRequiredViewAsType(source, R.id.register_edt_yzm, "field 'registerEdtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_txt_getYzm, "field 'registerTxtGetYzm' and method 'onViewClicked'");
    target.registerTxtGetYzm = Utils.castView(view, R.id.register_txt_getYzm, "field 'registerTxtGetYzm'", TextView.class);
    getYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEdtPsd = Utils.findRequiredViewAsType(source, R.id.register_edt_psd, "field 'registerEdtPsd'", EditText.class);
    target.registerEdtPsd2 = Utils.findRequiredViewAsType(source, R.id.register_edt_psd2, "field 'registerEdtPsd2'", EditText.class);
    target.registerEdtTjr = Utils.findRequiredViewAsType(source, R.id.register_edt_tjr, "field 'registerEdtTjr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_info, "field 'registerInfo' and method 'onViewClicked'");
    target.registerInfo = Utils.castView(view, R.id.register_info, "field 'registerInfo'", TextView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_register, "field 'registerRegister' and method 'onViewClicked'");
    target.registerRegister = Utils.castView(view, R.id.register_register, "field 'registerRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ll_chk, "field 'register_ll_chk' and method 'onViewClicked'");
    target.register_ll_chk = Utils.castView(view, R.id.register_ll_chk, "field 'register_ll_chk'", LinearLayout.class);
    chkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerImg = Utils.findRequiredViewAsType(source, R.id.register_img, "field 'registerImg'", ImageView.class);
    // This view and register_info2 are bound only for clicks; there is no activity field for them.
    view = Utils.findRequiredView(source, R.id.register_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_info2, "method 'onViewClicked'");
    info2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields set in the constructor are cleared, so the activity keeps no view
    // references after unbind.
    target.imageBack = null;
    target.constraint = null;
    target.registerEdtTel = null;
    target.registerEdtYzm = null;
    target.registerTxtGetYzm = null;
    target.registerEdtPsd = null;
    target.registerEdtPsd2 = null;
    target.registerEdtTjr = null;
    target.registerInfo = null;
    target.registerRegister = null;
    target.register_ll_chk = null;
    target.registerImg = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // stored view is released.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    getYzmView.setOnClickListener(null);
    getYzmView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    chkView.setOnClickListener(null);
    chkView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    info2View.setOnClickListener(null);
    info2View = null;
  }
}
