/*
 * Binds ShopCartActivity's views with ButterKnife. Only the buy and select-all views get
 * debouncing click listeners, both calling onViewClicked; the other nine views are bound as fields
 * only. Each lookup is required and typed, so a missing id or a mismatched view class throws while
 * binding. unbind nulls all eleven fields, detaches the two listeners, may run only once, and ends
 * with the base binding's unbind.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ShopCartActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View shopcartBuyView;
  private View shopcartSelectAllView;

  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // Uses the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shopcart_buy, "field 'shopcartBuy' and method 'onViewClicked'");
    target.shopcartBuy = Utils.castView(view, R.id.shopcart_buy, "field 'shopcartBuy'", TextView.class);
    shopcartBuyView = view;
    // Both listeners call the same onViewClicked, so the activity tells buy from select-all by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopcartMoney = Utils.findRequiredViewAsType(source, R.id.shopcart_money, "field 'shopcartMoney'", TextView.class);
    target.shopcartLlmoney = Utils.findRequiredViewAsType(source, R.id.shopcart_llmoney, "field 'shopcartLlmoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopcart_selectAll, "field 'shopcartSelectAll' and method 'onViewClicked'");
    target.shopcartSelectAll = Utils.castView(view, R.id.shopcart_selectAll, "field 'shopcartSelectAll'", TextView.class);
    shopcartSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopcartBottomview = Utils.findRequiredViewAsType(source, R.id.shopcart_bottomview, "field 'shopcartBottomview'", RelativeLayout.class);
    target.shopcartProductlist = Utils.findRequiredViewAsType(source, R.id.shopcart_productlist, "field 'shopcartProductlist'", LD_EmptyRecycleView.class);
    // Here emptyview is a LinearLayout; the typed lookup throws if the layout holds another view
    // type under this id.
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    target.shopcartLikeview = Utils.findRequiredViewAsType(source, R.id.shopcart_likeview, "field 'shopcartLikeview'", LinearLayout.class);
    target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
    // These field names differ from their ids: recyclerSuggestion comes from
    // shocartsuggest_recycle and refreshLayout from smartRefresh. Renaming an id means changing
    // these lookups, not the field.
    target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopcartBuy = null;
    target.shopcartMoney = null;
    target.shopcartLlmoney = null;
    target.shopcartSelectAll = null;
    target.shopcartBottomview = null;
    target.shopcartProductlist = null;
    target.emptyview = null;
    target.shopcartLikeview = null;
    target.shocartSuggestView = null;
    target.recyclerSuggestion = null;
    target.refreshLayout = null;

    // Removing the listeners drops their captured reference to the activity, so a retained view no
    // longer reaches onViewClicked.
    shopcartBuyView.setOnClickListener(null);
    shopcartBuyView = null;
    shopcartSelectAllView.setOnClickListener(null);
    shopcartSelectAllView = null;

    super.unbind();
  }
}
