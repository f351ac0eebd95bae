/*
 * Binds the order-detail screen's views to the fields of an OrderDetailActivity, and sends clicks
 * on seven of those views to its onViewClicked(View) handler. The constructor finds every view
 * under the given root view with ButterKnife's Utils. A view that is missing or has the wrong
 * widget type fails the binding at once, and the error message uses the description string. The
 * clickable views are also kept in this object so that unbind can remove their listeners. unbind
 * clears every field it set and then clears the base binding; a second call throws.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Kept only so unbind can reach the activity's fields. It is set to null on unbind, and that
     * null is what marks the bindings as already cleared.
     */
    private OrderDetailActivity target;

    /**
     * These fields hold the seven views that get click listeners, under the names they have here,
     * so unbind can detach each listener later.
     */
    private View view7f0802dc;
    private View view7f0802dd;
    private View view7f0802de;
    private View view7f0802e5;
    private View view7f080307;
    private View view7f08030b;
    private View view7f080305;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the activity window's decor view as the root, so lookups search the whole window
        // and only find views that are already attached under it.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        // Passes the same target and root to the base binding before this class binds its own
        // views.
        super(target, source);

        this.target = target;

        // Reused as a temporary for each clickable view, because each one is needed both as a cast
        // field and as the owner of a listener.
        View view;
        // Plain fields use findRequiredViewAsType, which finds and casts the view in one step and
        // throws if the view is absent or of another type.
        target.orderPayee = Utils.findRequiredViewAsType(source, R.id.order_payee, "field 'orderPayee'", TextView.class);
        target.paytitle = Utils.findRequiredViewAsType(source, R.id.paytitle, "field 'paytitle'", TextView.class);
        target.detail_scroll = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'detail_scroll'", NestedScrollView.class);
        target.orderTel = Utils.findRequiredViewAsType(source, R.id.order_tel, "field 'orderTel'", TextView.class);
        target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
        // A clickable view is found first as a bare View and then cast. Its description names both
        // the field and the handler, so a failure says which binding broke.
        view = Utils.findRequiredView(source, R.id.order_ll_haveAddress, "field 'orderLlHaveAddress' and method 'onViewClicked'");
        target.orderLlHaveAddress = Utils.castView(view, R.id.order_ll_haveAddress, "field 'orderLlHaveAddress'", LinearLayout.class);
        view7f0802dc = view;
        // The debouncing listener drops rapid repeat clicks. The handler gets the clicked view, so
        // OrderDetailActivity must tell all seven sources apart by p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the final constructor parameter target. This is
                // why unbind must detach it to drop that reference.
                target.onViewClicked(p0);
            }
        });
        target.storeLlName = Utils.findRequiredViewAsType(source, R.id.store_ll_name, "field 'storeLlName'", LinearLayout.class);
        target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", LinearLayout.class);
        target.orderFreight = Utils.findRequiredViewAsType(source, R.id.order_freight, "field 'orderFreight'", TextView.class);
        target.orderJifenDiKou = Utils.findRequiredViewAsType(source, R.id.order_jifenDiKou, "field 'orderJifenDiKou'", TextView.class);
        target.orderShiPay = Utils.findRequiredViewAsType(source, R.id.order_shiPay, "field 'orderShiPay'", TextView.class);
        target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
        target.orderOrderTime = Utils.findRequiredViewAsType(source, R.id.order_order_time, "field 'orderOrderTime'", TextView.class);
        target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_payType, "field 'orderPayType'", TextView.class);
        target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.order_payTime, "field 'orderPayTime'", TextView.class);
        target.orderKuaidiType = Utils.findRequiredViewAsType(source, R.id.order_kuaidiType, "field 'orderKuaidiType'", TextView.class);
        target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
        // Customer-service row; it goes to the same shared handler.
        view = Utils.findRequiredView(source, R.id.order_ll_kefu, "field 'orderLlKefu' and method 'onViewClicked'");
        target.orderLlKefu = Utils.castView(view, R.id.order_ll_kefu, "field 'orderLlKefu'", LinearLayout.class);
        view7f0802dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.moneyLlInfo = Utils.findRequiredViewAsType(source, R.id.money_ll_info, "field 'moneyLlInfo'", LinearLayout.class);
        target.postLlMoney = Utils.findRequiredViewAsType(source, R.id.post_ll_money, "field 'postLlMoney'", LinearLayout.class);
        target.jfLlMoney = Utils.findRequiredViewAsType(source, R.id.jf_ll_money, "field 'jfLlMoney'", LinearLayout.class);
        target.couponLlMoney = Utils.findRequiredViewAsType(source, R.id.coupon_ll_money, "field 'couponLlMoney'", LinearLayout.class);
        // Same pattern for orderLook; the view is cast to TextView, not LinearLayout.
        view = Utils.findRequiredView(source, R.id.order_look, "field 'orderLook' and method 'onViewClicked'");
        target.orderLook = Utils.castView(view, R.id.order_look, "field 'orderLook'", TextView.class);
        view7f0802de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list is only bound here; its adapter and layout manager are set elsewhere.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.orderCouponDiKou = Utils.findRequiredViewAsType(source, R.id.order_CouponDiKou, "field 'orderCouponDiKou'", TextView.class);
        // The return button also goes to onViewClicked(View), not to a separate method.
        view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onViewClicked'");
        target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
        view7f0802e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.returnState = Utils.findRequiredViewAsType(source, R.id.return_state, "field 'returnState'", TextView.class);
        // The cancel, pay and accept buttons use the orderitem_ ids but fill the tvCancel, tvPay
        // and tvAccept fields.
        view = Utils.findRequiredView(source, R.id.orderitem_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.orderitem_cancel, "field 'tvCancel'", TextView.class);
        view7f080307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderitem_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.orderitem_pay, "field 'tvPay'", TextView.class);
        view7f08030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderitem_accept, "field 'tvAccept' and method 'onViewClicked'");
        target.tvAccept = Utils.castView(view, R.id.orderitem_accept, "field 'tvAccept'", TextView.class);
        view7f080305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last three fields are plain views with no listeners.
        target.llKuaidiType = Utils.findRequiredViewAsType(source, R.id.ll_kuaidiType, "field 'llKuaidiType'", LinearLayout.class);
        target.tvStorename = Utils.findRequiredViewAsType(source, R.id.item_tv_storename, "field 'tvStorename'", TextView.class);
        target.imgStorelogo = Utils.findRequiredViewAsType(source, R.id.item_img_storelogo, "field 'imgStorelogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // The check happens before anything is changed, so a double unbind fails without touching
        // the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding views after unbind. Any code that
        // reads these fields later sees null.
        target.orderPayee = null;
        target.paytitle = null;
        target.detail_scroll = null;
        target.orderTel = null;
        target.orderAddress = null;
        target.orderLlHaveAddress = null;
        target.storeLlName = null;
        target.driver = null;
        target.orderFreight = null;
        target.orderJifenDiKou = null;
        target.orderShiPay = null;
        target.orderId = null;
        target.orderOrderTime = null;
        target.orderPayType = null;
        target.orderPayTime = null;
        target.orderKuaidiType = null;
        target.orderState = null;
        target.orderLlKefu = null;
        target.moneyLlInfo = null;
        target.postLlMoney = null;
        target.jfLlMoney = null;
        target.couponLlMoney = null;
        target.orderLook = null;
        target.recycler = null;
        target.orderCouponDiKou = null;
        target.orderReturn = null;
        target.returnState = null;
        target.tvCancel = null;
        target.tvPay = null;
        target.tvAccept = null;
        target.llKuaidiType = null;
        target.tvStorename = null;
        target.imgStorelogo = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // the listener and, through it, the activity.
        view7f0802dc.setOnClickListener(null);
        view7f0802dc = null;
        view7f0802dd.setOnClickListener(null);
        view7f0802dd = null;
        view7f0802de.setOnClickListener(null);
        view7f0802de = null;
        view7f0802e5.setOnClickListener(null);
        view7f0802e5 = null;
        view7f080307.setOnClickListener(null);
        view7f080307 = null;
        view7f08030b.setOnClickListener(null);
        view7f08030b = null;
        view7f080305.setOnClickListener(null);
        view7f080305 = null;

        // The base binding is cleared last, after this class has released its own views.
        super.unbind();
    }
}
