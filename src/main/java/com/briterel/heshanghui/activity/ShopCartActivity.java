/*
 * Shows the shopping cart as its own page by binding the cart views and handing them, with a Host
 * callback object, to ShopCartHelper, which does the cart work. The activity only routes input to
 * the helper. Buy and select-all clicks go to buy() and selectAll(), while a CartRefreshEvent or
 * the base class's reloadData() triggers requestCart(). The helper exists only after initView(),
 * which the base class calls once the views are bound, so every forward assumes initView() has
 * already run.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.fragment.ShopCartHelper;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 购物车 (从商品详情进入). 逻辑在 ShopCartHelper, 与首页的 ShopCartFragment 共用.
 */
public class ShopCartActivity extends BaseTitleActivity {
    @BindView(R.id.shopcart_buy)
    TextView shopcartBuy;
    @BindView(R.id.shopcart_money)
    TextView shopcartMoney;
    @BindView(R.id.shopcart_llmoney)
    LinearLayout shopcartLlmoney;
    @BindView(R.id.shopcart_selectAll)
    TextView shopcartSelectAll;
    @BindView(R.id.shopcart_bottomview)
    RelativeLayout shopcartBottomview;
    @BindView(R.id.shopcart_productlist)
    LD_EmptyRecycleView shopcartProductlist;
    @BindView(R.id.emptyview)
    LinearLayout emptyview;
    @BindView(R.id.shopcart_likeview)
    LinearLayout shopcartLikeview;
    @BindView(R.id.shocartSuggestView)
    NestedScrollView shocartSuggestView;
    @BindView(R.id.shocartsuggest_recycle)
    RecyclerView recyclerSuggestion;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView() and null until then, which is why event() checks it before use.
     */
    private ShopCartHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_shop_cart;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("购物车");
        // This runs after ButterKnife binding in the base onCreate(), so the views passed here are
        // already the inflated ones.
        helper = new ShopCartHelper(this, createHost(), shopcartBuy, shopcartMoney, shopcartSelectAll, shopcartBottomview,
                shopcartProductlist, emptyview, shopcartLikeview, recyclerSuggestion, refreshLayout);
        helper.init();
    }

    @OnClick({R.id.shopcart_buy, R.id.shopcart_selectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopcart_buy:
                helper.buy();
                break;
            case R.id.shopcart_selectAll:
                helper.selectAll();
                break;
        }
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        // Only cart-refresh events reach the helper, and none after the page is destroyed, so a
        // late event cannot start a request on a dead page.
        if (baseEvent instanceof CartRefreshEvent && helper != null && !isDestroy) {
            helper.requestCart();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Unlike event(), there is no null check here, so this relies on initView() having created
        // the helper.
        helper.requestCart();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 把基类的加载框、提示和登录交给 ShopCartHelper
     */
    private ShopCartHelper.Host createHost() {
        // Adapts the base activity's loading dialog, toast and login page to the helper's Host
        // interface, with each call delegating straight to the activity.
        return new ShopCartHelper.Host() {
            @Override
            public void dialogShow() {
                ShopCartActivity.this.dialogShow();
            }

            @Override
            public void dialogDismiss() {
                ShopCartActivity.this.dialogDismiss();
            }

            @Override
            public void displayMessage(String msg) {
                ShopCartActivity.this.displayMessage(msg);
            }

            @Override
            public void gotoLogin() {
                ShopCartActivity.this.gotoLogin();
            }

            @Override
            public boolean isViewGone() {
                // Reports only isDestroy, so a page that is finishing but not yet destroyed still
                // counts as present.
                return isDestroy;
            }
        };
    }
}
