/*
 * Connects SignInActivity's annotated fields to the views in its layout and routes clicks on the
 * back-month, next-month, sign and ad views to onViewClicked. The constructor looks up each
 * required view by id, casts it to the field's type, and keeps the four clickable views so unbind
 * can later detach their listeners. unbind clears every field, removes those listeners and then
 * lets the base class release its own bindings; it may run only once per binding.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class SignInActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SignInActivity target;

  private View tvBackMonthView;
  private View tvNextMonthView;
  private View tvSignView;
  private View lookAdvView;

  /**
   * The one-argument form searches the window's decor view, so the activity's content view must
   * already be set.
   */
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout and the field types must stay in step.
    target.timeRecycler = Utils.findRequiredViewAsType(source, R.id.timeRecycler, "field 'timeRecycler'", RecyclerView.class);
    target.exchangeRecycler = Utils.findRequiredViewAsType(source, R.id.exchangeRecycler, "field 'exchangeRecycler'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    // view is reused for each clickable view: it is found, cast into the field, kept for unbind,
    // and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_backMonth, "field 'tvBackMonth' and method 'onViewClicked'");
    target.tvBackMonth = Utils.castView(view, R.id.tv_backMonth, "field 'tvBackMonth'", TextView.class);
    tvBackMonthView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap on the sign view calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextMonth, "field 'tvNextMonth' and method 'onViewClicked'");
    target.tvNextMonth = Utils.castView(view, R.id.tv_nextMonth, "field 'tvNextMonth'", TextView.class);
    tvNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.tv_all_score, "field 'tvAllScore'", TextView.class);
    target.signTvFlowscore = Utils.findRequiredViewAsType(source, R.id.sign_tv_flowscore, "field 'signTvFlowscore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_tv_look_adv, "field 'lookAdv' and method 'onViewClicked'");
    target.lookAdv = Utils.castView(view, R.id.sign_tv_look_adv, "field 'lookAdv'", TextView.class);
    lookAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.advJdCount = Utils.findRequiredViewAsType(source, R.id.sign_tv_sign_jd, "field 'advJdCount'", TextView.class);
    target.adParent = Utils.findRequiredViewAsType(source, R.id.ad_ll_parent, "field 'adParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second call throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbinding.
    target.timeRecycler = null;
    target.exchangeRecycler = null;
    target.tvDate = null;
    target.switchButton = null;
    target.tvBackMonth = null;
    target.tvNextMonth = null;
    target.tvSignDays = null;
    target.tvSign = null;
    target.tvScore = null;
    target.tvAllScore = null;
    target.signTvFlowscore = null;
    target.lookAdv = null;
    target.advJdCount = null;
    target.adParent = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    tvBackMonthView.setOnClickListener(null);
    tvBackMonthView = null;
    tvNextMonthView.setOnClickListener(null);
    tvNextMonthView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    lookAdvView.setOnClickListener(null);
    lookAdvView = null;

    // The base class releases its bindings last, after this class has cleared its own.
    super.unbind();
  }
}
