/*
 * Binds the login screen's views from a root view into LoginActivity's fields, and routes clicks
 * on nine views to the activity's onViewClicked method. The constructor looks up each view by ID
 * and casts it where the field needs a type. For every clickable view it also keeps a private
 * reference so unbind can detach the listener later. unbind undoes all of this and may run only
 * once after construction; a second call throws.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept only to show whether the bindings are live; unbind sets it to null, which is what makes a
   * second unbind call fail.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so each ID is found anywhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not under source or the view is not of the given
    // class; the quoted description goes into that error message.
    target.loginEdtTel = Utils.findRequiredViewAsType(source, R.id.login_edt_tel, "field 'loginEdtTel'", EditText.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.loginEdtPsd = Utils.findRequiredViewAsType(source, R.id.login_edt_psd, "field 'loginEdtPsd'", EditText.class);
    View view;
    // Each clickable view is found into the shared local, cast into the activity field, then
    // stored privately so unbind can still reach its listener after the activity field has been
    // nulled.
    view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", TextView.class);
    loginLoginView = view;
    // DebouncingOnClickListener holds back rapid repeated clicks. Every listener here forwards to
    // the same onViewClicked, so that method must tell the views apart by the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
    target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
    loginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onViewClicked'");
    target.loginWechat = Utils.castView(view, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tvnormal, "field 'loginTvnormal' and method 'onViewClicked'");
    target.loginTvnormal = Utils.castView(view, R.id.login_tvnormal, "field 'loginTvnormal'", TextView.class);
    loginTvnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tvquick, "field 'loginTvquick' and method 'onViewClicked'");
    target.loginTvquick = Utils.castView(view, R.id.login_tvquick, "field 'loginTvquick'", TextView.class);
    loginTvquickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this ID is accepted.
    target.selecter = Utils.findRequiredView(source, R.id.selecter, "field 'selecter'");
    view = Utils.findRequiredView(source, R.id.login_tvsendmsg, "field 'loginTvsendmsg' and method 'onViewClicked'");
    target.loginTvsendmsg = Utils.castView(view, R.id.login_tvsendmsg, "field 'loginTvsendmsg'", TextView.class);
    loginTvsendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is wired here; the activity has no field for this view, so only the
    // private reference is kept.
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and clears the field first, so the null check guards against unbinding
    // twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references from the activity lets the views be collected even while the
    // activity object is still referenced.
    target.loginEdtTel = null;
    target.constraint = null;
    target.loginEdtPsd = null;
    target.loginLogin = null;
    target.loginForget = null;
    target.loginQq = null;
    target.loginWechat = null;
    target.loginTvnormal = null;
    target.loginTvquick = null;
    target.selecter = null;
    target.loginTvsendmsg = null;
    target.imgBack = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity; a view kept elsewhere would otherwise keep calling into it.
    loginLoginView.setOnClickListener(null);
    loginLoginView = null;
    loginForgetView.setOnClickListener(null);
    loginForgetView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginTvnormalView.setOnClickListener(null);
    loginTvnormalView = null;
    loginTvquickView.setOnClickListener(null);
    loginTvquickView = null;
    loginTvsendmsgView.setOnClickListener(null);
    loginTvsendmsgView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
  }

  /**
   * One field per clickable view, set in the constructor and read only by unbind to clear its
   * listener.
   */
  private View loginLoginView;

  private View loginForgetView;

  private View loginQqView;

  private View loginTvquickView;

  private View loginTvnormalView;

  private View loginWechatView;

  private View loginTvsendmsgView;

  private View imgBackView;

  private View loginRegisterView;
}
