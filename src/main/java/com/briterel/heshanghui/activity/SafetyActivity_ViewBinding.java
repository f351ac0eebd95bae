/*
 * Connects SafetyActivity's four view fields to its layout and routes clicks on the two rows to
 * onViewClicked through debouncing listeners. The clickable views are also kept in view7f0803f0
 * and view7f0803ee so that unbind can detach their listeners. The base title binding is set up
 * first and torn down last.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SafetyActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SafetyActivity target;

  private View view7f0803f0;

  private View view7f0803ee;

  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyActivity_ViewBinding(final SafetyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.safetyTel = Utils.findRequiredViewAsType(source, R.id.safety_tel, "field 'safetyTel'", TextView.class);
    // The row is both a field and a click source, so it is found once, cast to LinearLayout and
    // then kept for unbind.
    view = Utils.findRequiredView(source, R.id.safety_tel_bind2, "field 'safetyTelBind2' and method 'onViewClicked'");
    target.safetyTelBind2 = Utils.castView(view, R.id.safety_tel_bind2, "field 'safetyTelBind2'", LinearLayout.class);
    view7f0803f0 = view;
    // The debouncing listener passes the tapped view on to onViewClicked, which decides what to
    // open by switching on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.safetyEmail = Utils.findRequiredViewAsType(source, R.id.safety_email, "field 'safetyEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.safety_email_bind, "field 'safetyEmailBind' and method 'onViewClicked'");
    target.safetyEmailBind = Utils.castView(view, R.id.safety_email_bind, "field 'safetyEmailBind'", LinearLayout.class);
    view7f0803ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafetyActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.safetyTel = null;
    target.safetyTelBind2 = null;
    target.safetyEmail = null;
    target.safetyEmailBind = null;

    // Listeners are removed before the stored references are dropped, so the rows no longer call
    // into the released activity.
    view7f0803f0.setOnClickListener(null);
    view7f0803f0 = null;
    view7f0803ee.setOnClickListener(null);
    view7f0803ee = null;

    super.unbind();
  }
}
