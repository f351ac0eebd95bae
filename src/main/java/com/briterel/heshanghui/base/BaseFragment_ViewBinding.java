/*
 * Finds the four title-bar views of BaseFragment's page layout under the given root, stores them
 * in the fragment's fields, and clears them again on unbind.
 */
package com.briterel.heshanghui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.seaage.R;

/**
 * Binds the title bar that BaseFragment puts above the fragment's own layout. Subclass bindings
 * call this constructor first and this unbind() last.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds another view type, so the page layout must
    // contain all four views.
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.titlebar_img_back, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'mTvTitle'", TextView.class);
    target.search_head = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'search_head'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws; BaseFragmentNoTitle nulls
    // its unbinder after one call to stay within this rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitleBar = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.search_head = null;
  }
}
