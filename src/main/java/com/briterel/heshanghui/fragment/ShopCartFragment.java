/*
 * Runs the cart tab by binding its views with ButterKnife and handing them all to a ShopCartHelper
 * in initView, which owns the cart logic. The two bottom-bar clicks are forwarded to the helper.
 * The cart is reloaded when the tab is shown again and when a CartRefreshEvent arrives; both paths
 * skip the reload until the helper exists and while the base-class isDestroy flag is set. The Host
 * from createHost routes the helper's loading dialog, messages and login navigation back to the
 * base class.
 */
package com.briterel.heshanghui.fragment;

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
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页第三个标签 "购物车". 逻辑在 ShopCartHelper, 与 ShopCartActivity 共用.
 */
public class ShopCartFragment extends BaseFragment {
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
     * Created only in initView, so the null checks in onHiddenChanged and event cover calls that
     * arrive before the view is set up.
     */
    private ShopCartHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.layout_shop_cart;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("购物车");
        // 标签页没有返回
        mImgBack.setVisibility(View.GONE);
        // The views must already be bound here, because the helper keeps these references and init
        // at once sets adapters and listeners on them and starts the first load.
        helper = new ShopCartHelper(getActivity(), createHost(), shopcartBuy, shopcartMoney, shopcartSelectAll, shopcartBottomview,
                shopcartProductlist, emptyview, shopcartLikeview, recyclerSuggestion, refreshLayout);
        helper.init();
    }

    /**
     * 切回购物车标签时重新加载, 别处加购或下单后看到的是最新内容
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch back to visible reloads; hiding the tab does nothing beyond the
        // base-class handling.
        if (!hidden && helper != null && !isDestroy) {
            helper.requestCart();
        }
    }

    @OnClick({R.id.shopcart_buy, R.id.shopcart_selectAll})
    public void onViewClicked(View view) {
        // The ids of both bound buttons are dispatched from this one handler; other ids fall
        // through and do nothing.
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
        // 加购、登录、退出、下单后都会发这个事件
        if (baseEvent instanceof CartRefreshEvent && helper != null && !isDestroy) {
            helper.requestCart();
        }
    }

    /**
     * 把基类的加载框、提示和登录交给 ShopCartHelper
     */
    private ShopCartHelper.Host createHost() {
        return new ShopCartHelper.Host() {
            @Override
            public void dialogShow() {
                ShopCartFragment.this.dialogShow();
            }

            @Override
            public void dialogDismiss() {
                ShopCartFragment.this.dialogDismiss();
            }

            @Override
            public void displayMessage(String msg) {
                ShopCartFragment.this.displayMessage(msg);
            }

            @Override
            public void gotoLogin() {
                ShopCartFragment.this.gotoLogin();
            }

            @Override
            public boolean isViewGone() {
                // Reports the base-class destroy flag, so helper callbacks that arrive after
                // destruction skip their view updates.
                return isDestroy;
            }
        };
    }
}
