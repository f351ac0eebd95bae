/*
 * Binds TakeMyMoneyActivity's views from a source view into the activity's fields, and routes
 * clicks on three of them to the activity's onViewClicked. The constructor first lets
 * BaseTitleActivity_ViewBinding bind its own part, then looks up each view by id and fails if one
 * is missing or of another type. unbind undoes the work in reverse: it clears the activity fields,
 * then the click listeners, then the superclass bindings, and it works only once per instance.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class TakeMyMoneyActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Doubles as the bound flag: it is non-null until unbind runs, and unbind uses the null to
   * reject a second call.
   */
  private TakeMyMoneyActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the activity's fields have been
   * cleared.
   */
  private View takeTvAllMoneyView;
  private View takeTvTakeView;
  private View takeTvTipsView;

  public TakeMyMoneyActivity_ViewBinding(TakeMyMoneyActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TakeMyMoneyActivity_ViewBinding(final TakeMyMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.takeEdtInputmoney = Utils.findRequiredViewAsType(source, R.id.take_edt_inputmoney, "field 'takeEdtInputmoney'", EditText.class);
    target.takeTvYue = Utils.findRequiredViewAsType(source, R.id.take_tv_yue, "field 'takeTvYue'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tvTips'", TextView.class);
    // The message names both the field and the method, so a missing view produces an error that
    // points at both.
    View view = Utils.findRequiredView(source, R.id.take_tv_all_money, "field 'takeTvAllMoney' and method 'onViewClicked'");
    target.takeTvAllMoney = Utils.castView(view, R.id.take_tv_all_money, "field 'takeTvAllMoney'", TextView.class);
    takeTvAllMoneyView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_tv_take, "field 'takeTvTake' and method 'onViewClicked'");
    target.takeTvTake = Utils.castView(view, R.id.take_tv_take, "field 'takeTvTake'", TextView.class);
    takeTvTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_tv_tips, "field 'takeTvTips' and method 'onViewClicked'");
    // Cast to WebView, so the layout must hold a WebView under this id, or binding fails here.
    target.takeTvTips = Utils.castView(view, R.id.take_tv_tips, "field 'takeTvTips'", WebView.class);
    takeTvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeMyMoneyActivity target = this.target;
    // A second unbind throws, because the line below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.takeEdtInputmoney = null;
    target.takeTvYue = null;
    target.tvTips = null;
    target.takeTvAllMoney = null;
    target.takeTvTake = null;
    target.takeTvTips = null;

    takeTvAllMoneyView.setOnClickListener(null);
    takeTvAllMoneyView = null;
    takeTvTakeView.setOnClickListener(null);
    takeTvTakeView = null;
    takeTvTipsView.setOnClickListener(null);
    takeTvTipsView = null;

    // The superclass clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
