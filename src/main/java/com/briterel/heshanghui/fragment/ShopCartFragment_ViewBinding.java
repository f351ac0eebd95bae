/*
 * Binds the shopping cart fragment's views after the base binder has bound its own. The buy button
 * and the select-all control get debounced click listeners that route to the fragment's
 * onViewClicked. unbind nulls the fields, detaches both listeners, and then lets the base binder
 * clear its part.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind; a second unbind call throws.
     */
    private ShopCartFragment target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View shopcartBuyView;
    private View shopcartSelectAllView;

    public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
        // Runs first so the base binder's views are bound before this class's.
        super(target, source);

        this.target = target;
        View view;
        // findRequiredView throws if the id is missing; the message names both the field and the
        // click method that depend on it.
        view = Utils.findRequiredView(source, R.id.shopcart_buy, "field 'shopcartBuy' and method 'onViewClicked'");
        target.shopcartBuy = Utils.castView(view, R.id.shopcart_buy, "field 'shopcartBuy'", TextView.class);
        shopcartBuyView = view;
        // Repeated rapid taps are collapsed into one onViewClicked call, which receives the tapped
        // view to switch on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.shopcartMoney = Utils.findRequiredViewAsType(source, R.id.shopcart_money, "field 'shopcartMoney'", TextView.class);
        target.shopcartLlmoney = Utils.findRequiredViewAsType(source, R.id.shopcart_llmoney, "field 'shopcartLlmoney'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shopcart_selectAll, "field 'shopcartSelectAll' and method 'onViewClicked'");
        target.shopcartSelectAll = Utils.castView(view, R.id.shopcart_selectAll, "field 'shopcartSelectAll'", TextView.class);
        shopcartSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.shopcartBottomview = Utils.findRequiredViewAsType(source, R.id.shopcart_bottomview, "field 'shopcartBottomview'", RelativeLayout.class);
        target.shopcartProductlist = Utils.findRequiredViewAsType(source, R.id.shopcart_productlist, "field 'shopcartProductlist'", LD_EmptyRecycleView.class);
        target.shopcartLikeview = Utils.findRequiredViewAsType(source, R.id.shopcart_likeview, "field 'shopcartLikeview'", LinearLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
        target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
        target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
        // Unlike OrderFragment's binding, the refresh layout here is found under the smartRefresh
        // id.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopCartFragment target = this.target;
        // Prevents clearing the same bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopcartBuy = null;
        target.shopcartMoney = null;
        target.shopcartLlmoney = null;
        target.shopcartSelectAll = null;
        target.shopcartBottomview = null;
        target.shopcartProductlist = null;
        target.shopcartLikeview = null;
        target.emptyview = null;
        target.shocartSuggestView = null;
        target.recyclerSuggestion = null;
        target.refreshLayout = null;

        // The listeners capture the fragment, so removing them drops the views' references to it.
        shopcartBuyView.setOnClickListener(null);
        shopcartBuyView = null;
        shopcartSelectAllView.setOnClickListener(null);
        shopcartSelectAllView = null;

        // Called last so the base binder clears its fields after this class's.
        super.unbind();
    }
}
