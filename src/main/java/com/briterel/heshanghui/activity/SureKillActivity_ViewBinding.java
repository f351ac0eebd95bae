/*
 * Binds the views of SureKillActivity's layout into its fields and routes taps on two text views
 * to the activity's onViewClicked. The constructors look up every view by id, and unbind() later
 * detaches the listeners and nulls the same fields, after which the base class releases its own
 * bindings.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SureKillActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SureKillActivity target;

  private View killTvsendmsgView;

  private View sureKillTvView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must be somewhere in the
   * activity's content.
   */
  public SureKillActivity_ViewBinding(SureKillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base constructor runs first so that the shared title-bar views are bound before this
   * activity's own views.
   */
  public SureKillActivity_ViewBinding(final SureKillActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.killEdtTel = Utils.findRequiredViewAsType(source, R.id.kill_edt_tel, "field 'killEdtTel'", EditText.class);
    target.killEdtYzm = Utils.findRequiredViewAsType(source, R.id.kill_edt_yzm, "field 'killEdtYzm'", EditText.class);
    // The same view is kept both as a typed field on the target and as a plain View here, so
    // unbind() can remove its listener without touching the target.
    view = Utils.findRequiredView(source, R.id.kill_tvsendmsg, "field 'killTvsendmsg' and method 'onViewClicked'");
    target.killTvsendmsg = Utils.castView(view, R.id.kill_tvsendmsg, "field 'killTvsendmsg'", TextView.class);
    killTvsendmsgView = view;
    // A debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_kill_tv, "field 'sureKillTv' and method 'onViewClicked'");
    target.sureKillTv = Utils.castView(view, R.id.sure_kill_tv, "field 'sureKillTv'", TextView.class);
    sureKillTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SureKillActivity target = this.target;
    // A second unbind() call fails here because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.killEdtTel = null;
    target.killEdtYzm = null;
    target.killTvsendmsg = null;
    target.sureKillTv = null;

    killTvsendmsgView.setOnClickListener(null);
    killTvsendmsgView = null;
    sureKillTvView.setOnClickListener(null);
    sureKillTvView = null;

    super.unbind();
  }
}
