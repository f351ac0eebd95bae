/*
 * Binds the base page's title-bar views to the activity's fields and wires the back, right-text
 * and customer-service views to onBackClick, onTvRClick and onKefuClick. The one-argument
 * constructor searches the activity's whole window, while the two-argument one searches any given
 * root. unbind nulls the fields and removes the three listeners.
 */
package com.briterel.heshanghui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;

/**
 * Binds the title bar of layout_base_title (bar, back, title, right text, customer-service icon)
 * and routes the three clickable views to onBackClick, onTvRClick and onKefuClick. Subclass
 * bindings call this constructor first and this unbind() last.
 */
public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  /**
   * The clickable views are kept here so that unbind can still reach them after the activity's
   * fields are nulled.
   */
  private View mImgBackView;

  private View mTvRightView;

  private View mImgKefuView;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // The decor view is the window's root, so every id in the content view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mRlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar_img_back, "field 'mImgBack' and method 'onBackClick'");
    target.mImgBack = Utils.castView(view, R.id.titlebar_img_back, "field 'mImgBack'", ImageView.class);
    mImgBackView = view;
    // DebouncingOnClickListener ignores a click that comes before an earlier one has been handled,
    // so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'mTvRight' and method 'onTvRClick'");
    target.mTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_img_kefu, "field 'mImgKefu' and method 'onKefuClick'");
    target.mImgKefu = Utils.castView(view, R.id.titlebar_img_kefu, "field 'mImgKefu'", ImageView.class);
    mImgKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKefuClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // target is null after the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitleBar = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImgKefu = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mImgKefuView.setOnClickListener(null);
    mImgKefuView = null;
  }
}
