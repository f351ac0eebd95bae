/*
 * Attaches the order confirmation screen's views to fields of an OrderConfirmActivity and routes
 * clicks on the address row and the confirm button to its onViewClicked. The constructor looks up
 * each view by resource id under a root view and keeps the two clickable views so that unbind can
 * later detach their listeners. unbind is valid only once per instance: it nulls every bound
 * field, removes both listeners, and then lets the base class release its own bindings.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class OrderConfirmActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private OrderConfirmActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the field on the activity is cleared
   * separately.
   */
  private View llAddressView;
  private View confirmView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the required lookups below fail.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    // The base class binds its title views from the same root before this class binds the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.orderconfirmAddressContact = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressContact, "field 'orderconfirmAddressContact'", TextView.class);
    target.orderconfirmAddressPhone = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressPhone, "field 'orderconfirmAddressPhone'", TextView.class);
    target.orderconfirmAddressAddress = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressAddress, "field 'orderconfirmAddressAddress'", TextView.class);
    // The view is fetched untyped first so the same instance can be cast for the field and also
    // receive the listener.
    llAddressView = Utils.findRequiredView(source, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress' and method 'onViewClicked'");
    target.orderconfirmLlAddress = Utils.castView(llAddressView, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress'", LinearLayout.class);
    // The debouncing listener drops rapid repeat taps, so a double tap on the address row calls
    // onViewClicked only once.
    llAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The address row and the confirm button share this handler, so onViewClicked must tell
        // them apart by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    confirmView = Utils.findRequiredView(source, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm' and method 'onViewClicked'");
    target.orderconfirmConfirm = Utils.castView(confirmView, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm'", TextView.class);
    // Debouncing here keeps a quick double tap on confirm from calling onViewClicked twice.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderitemTotaltitle = Utils.findRequiredViewAsType(source, R.id.orderitem_totaltitle, "field 'orderitemTotaltitle'", TextView.class);
    target.orderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.orderconfirm_money, "field 'orderconfirmMoney'", TextView.class);
    target.orderconfirmDikou = Utils.findRequiredViewAsType(source, R.id.orderconfirm_dikou, "field 'orderconfirmDikou'", TextView.class);
    target.orderconfirmReal = Utils.findRequiredViewAsType(source, R.id.orderconfirm_real, "field 'orderconfirmReal'", TextView.class);
    target.orderconfirmBottomview = Utils.findRequiredViewAsType(source, R.id.orderconfirm_bottomview, "field 'orderconfirmBottomview'", RelativeLayout.class);
    target.orderconfirmProductlist = Utils.findRequiredViewAsType(source, R.id.orderconfirm_productlist, "field 'orderconfirmProductlist'", RecyclerView.class);
    target.orderconfirmRemark = Utils.findRequiredViewAsType(source, R.id.orderconfirm_remark, "field 'orderconfirmRemark'", EditText.class);
    target.orderconfirmUserScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_userScore, "field 'orderconfirmUserScore'", TextView.class);
    target.orderconfirmMaxScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_maxScore, "field 'orderconfirmMaxScore'", TextView.class);
    target.orderconfirmScoreratio = Utils.findRequiredViewAsType(source, R.id.orderconfirm_scoreratio, "field 'orderconfirmScoreratio'", TextView.class);
    target.orderconfirmScorestart = Utils.findRequiredViewAsType(source, R.id.orderconfirm_scorestart, "field 'orderconfirmScorestart'", TextView.class);
    target.orderconfirmScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_score, "field 'orderconfirmScore'", EditText.class);
    target.orderconfirmLlscore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_llscore, "field 'orderconfirmLlscore'", LinearLayout.class);
    target.orderconfirmCouponUser = Utils.findRequiredViewAsType(source, R.id.orderconfirm_coupon_user, "field 'orderconfirmCouponUser'", TextView.class);
    target.orderconfirmCoupon = Utils.findRequiredViewAsType(source, R.id.orderconfirm_coupon, "field 'orderconfirmCoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Working on a local copy lets this.target be cleared first, so any later call hits the check
    // and throws.
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderconfirmAddressContact = null;
    target.orderconfirmAddressPhone = null;
    target.orderconfirmAddressAddress = null;
    target.orderconfirmLlAddress = null;
    target.orderconfirmConfirm = null;
    target.orderitemTotaltitle = null;
    target.orderconfirmMoney = null;
    target.orderconfirmDikou = null;
    target.orderconfirmReal = null;
    target.orderconfirmBottomview = null;
    target.orderconfirmProductlist = null;
    target.orderconfirmRemark = null;
    target.orderconfirmUserScore = null;
    target.orderconfirmMaxScore = null;
    target.orderconfirmScoreratio = null;
    target.orderconfirmScorestart = null;
    target.orderconfirmScore = null;
    target.orderconfirmLlscore = null;
    target.orderconfirmCouponUser = null;
    target.orderconfirmCoupon = null;

    // Removing the listeners drops the views' hold on the anonymous classes, which capture the
    // activity as target.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base class is released last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
