/*
 * Binds SplashActivity's skip button and ad image from a view tree and sends clicks on both to
 * onViewClick. The single-argument constructor searches the window's decor view, so it needs the
 * layout to be set first. unbind clears the fields and listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View splashGoClickView;
  private View imgClickView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.splash_go, "field 'splashGo' and method 'onViewClick'");
    target.splashGo = Utils.castView(view, R.id.splash_go, "field 'splashGo'", Button.class);
    splashGoClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread has run, so a double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashGo = null;
    target.img = null;

    splashGoClickView.setOnClickListener(null);
    splashGoClickView = null;
    imgClickView.setOnClickListener(null);
    imgClickView = null;
  }
}
