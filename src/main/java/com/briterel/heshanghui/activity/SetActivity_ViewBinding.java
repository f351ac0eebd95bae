/*
 * Binds SetActivity's views with ButterKnife. The constructor looks up each required view in
 * source and stores it in the activity's field. For eleven of them it also installs a debouncing
 * click listener that calls the activity's single onViewClicked, which has to tell them apart by
 * view id. Views that only need a click are kept in this class and get no activity field. unbind
 * undoes all of this and may run only once per instance; the base binding runs first on bind and
 * last on unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SetActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null by unbind; finding it null is how a second unbind is detected.
   */
  private SetActivity target;

  /**
   * These references exist only so unbind can detach the click listeners later.
   */
  private View loginLoginView;
  private View setAboutOurView;
  private View setCallOurView;
  private View setClearView;
  private View cancelAccountView;
  private View versionLlView;
  private View wechatView;
  private View qqView;
  private View dyView;
  private View privacyPolicyView;
  private View userAgreementView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set, or the required lookups throw.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    // The base binding runs first, so the title views are bound before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent, and castView throws if the view is not a TextView, so a layout mismatch fails here
    // at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", TextView.class);
    loginLoginView = view;
    // DebouncingOnClickListener drops a click that arrives before its shared enabled flag is
    // reset, so two quick taps on any of these views yield one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about_our, "field 'setAboutOur' and method 'onViewClicked'");
    target.setAboutOur = Utils.castView(view, R.id.set_about_our, "field 'setAboutOur'", LinearLayout.class);
    setAboutOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_call_our, "field 'setCallOur' and method 'onViewClicked'");
    target.setCallOur = Utils.castView(view, R.id.set_call_our, "field 'setCallOur'", LinearLayout.class);
    setCallOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear, "field 'setClear' and method 'onViewClicked'");
    target.setClear = Utils.castView(view, R.id.set_clear, "field 'setClear'", LinearLayout.class);
    setClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views, like pushStatus below, are bound as fields only and get no click listener here.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvwechat = Utils.findRequiredViewAsType(source, R.id.tvwechat, "field 'tvwechat'", TextView.class);
    target.tvqq = Utils.findRequiredViewAsType(source, R.id.tvqq, "field 'tvqq'", TextView.class);
    target.tvdy = Utils.findRequiredViewAsType(source, R.id.tvdy, "field 'tvdy'", TextView.class);
    target.thirdLogin = Utils.findRequiredViewAsType(source, R.id.third_login, "field 'thirdLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_account, "field 'cancelAccount' and method 'onViewClicked'");
    target.cancelAccount = Utils.castView(view, R.id.cancel_account, "field 'cancelAccount'", TextView.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pushStatus = Utils.findRequiredViewAsType(source, R.id.push_status, "field 'pushStatus'", Switch.class);
    // From here on only the click is bound: the activity has no field for these views, and the
    // local reference is what unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.version_ll, "method 'onViewClicked'");
    versionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QQ, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.DY, "method 'onViewClicked'");
    dyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_privacyPolicy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_userAgreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // The first unbind nulls target before anything else, so calling unbind a second time throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the activity yields a NullPointerException.
    target.loginLogin = null;
    target.setAboutOur = null;
    target.setCallOur = null;
    target.setClear = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
    target.tvwechat = null;
    target.tvqq = null;
    target.tvdy = null;
    target.thirdLogin = null;
    target.cancelAccount = null;
    target.pushStatus = null;

    // The listeners capture target, so clearing them stops a view that outlives the activity from
    // keeping it reachable or calling onViewClicked.
    loginLoginView.setOnClickListener(null);
    loginLoginView = null;
    setAboutOurView.setOnClickListener(null);
    setAboutOurView = null;
    setCallOurView.setOnClickListener(null);
    setCallOurView = null;
    setClearView.setOnClickListener(null);
    setClearView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    versionLlView.setOnClickListener(null);
    versionLlView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    dyView.setOnClickListener(null);
    dyView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
