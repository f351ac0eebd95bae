/*
 * Binds TBAndTMActivity's WebView and button into the activity, and wires the button's taps to the
 * no-argument onViewClicked. unbind() reverses this and then hands over to the base class. The
 * WebView id is read from a different R class than the button id.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.umeng.R;

public class TBAndTMActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private TBAndTMActivity target;

  private View webBtnView;

  public TBAndTMActivity_ViewBinding(TBAndTMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TBAndTMActivity_ViewBinding(final TBAndTMActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The WebView is only looked up, not given a listener, so unbind() needs to keep no separate
    // reference to it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, com.melneno.seaage.R.id.web_btn, "field 'webBtn' and method 'onViewClicked'");
    target.webBtn = Utils.castView(view, com.melneno.seaage.R.id.web_btn, "field 'webBtn'", TextView.class);
    webBtnView = view;
    // The debounced click calls onViewClicked with no argument, matching the activity's handler
    // signature.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it clears the target's fields before detaching the listener
   * held in webBtnView.
   */
  @Override
  public void unbind() {
    TBAndTMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webBtn = null;

    webBtnView.setOnClickListener(null);
    webBtnView = null;

    super.unbind();
  }
}
