/*
 * Loads one order by the "orderID" extra and renders it, keeping the page invisible until the
 * ORDERDETAIL request returns. requestDetail fetches the order into model, and showDetail fills in
 * the address, store, product rows, money lines and order info. It also decides which action
 * buttons appear from model._orderstatus and the line quantities. Button clicks go to OrderHelper
 * and SelectProductListActivity, with callback routing the helper's dialog, message and login
 * needs back to this activity. Order and return refresh events, and reloadData, repeat the request
 * so the page reflects changes.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.event.ReturnListRefreshEvent;
import com.briterel.heshanghui.fragment.OrderFragment;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.KeFuUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情 (extra "orderID"): 收货信息、店铺和商品、金额明细、订单信息;
 * 按状态可取消、付款、确认收货、查看物流、评价、申请售后, 有售后时可看售后进度.
 */
public class OrderDetailActivity extends BaseTitleActivity {
    @BindView(R.id.order_payee)
    TextView orderPayee;
    @BindView(R.id.paytitle)
    TextView paytitle;
    @BindView(R.id.detail_scroll)
    NestedScrollView detail_scroll;
    @BindView(R.id.order_tel)
    TextView orderTel;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_ll_haveAddress)
    LinearLayout orderLlHaveAddress;
    @BindView(R.id.store_ll_name)
    LinearLayout storeLlName;
    @BindView(R.id.driver)
    LinearLayout driver;
    @BindView(R.id.order_freight)
    TextView orderFreight;
    @BindView(R.id.order_jifenDiKou)
    TextView orderJifenDiKou;
    @BindView(R.id.order_shiPay)
    TextView orderShiPay;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.order_order_time)
    TextView orderOrderTime;
    @BindView(R.id.order_payType)
    TextView orderPayType;
    @BindView(R.id.order_payTime)
    TextView orderPayTime;
    @BindView(R.id.order_kuaidiType)
    TextView orderKuaidiType;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.order_ll_kefu)
    LinearLayout orderLlKefu;
    @BindView(R.id.money_ll_info)
    LinearLayout moneyLlInfo;
    @BindView(R.id.post_ll_money)
    LinearLayout postLlMoney;
    @BindView(R.id.jf_ll_money)
    LinearLayout jfLlMoney;
    @BindView(R.id.coupon_ll_money)
    LinearLayout couponLlMoney;
    @BindView(R.id.order_look)
    TextView orderLook;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.order_CouponDiKou)
    TextView orderCouponDiKou;
    @BindView(R.id.order_return)
    TextView orderReturn;
    @BindView(R.id.return_state)
    TextView returnState;
    @BindView(R.id.orderitem_cancel)
    TextView tvCancel;
    @BindView(R.id.orderitem_pay)
    TextView tvPay;
    @BindView(R.id.orderitem_accept)
    TextView tvAccept;
    @BindView(R.id.ll_kuaidiType)
    LinearLayout llKuaidiType;
    @BindView(R.id.item_tv_storename)
    TextView tvStorename;
    @BindView(R.id.item_img_storelogo)
    ImageView imgStorelogo;

    /**
     * Read once from the intent; every request and the return-progress link use it.
     */
    private String orderID;
    /**
     * Null until the first successful load; onViewClicked ignores clicks before then.
     */
    private OrderListModel model;
    /**
     * Shared by the adapter and returnableLines, and refilled in place on each load so the adapter
     * keeps the same list object.
     */
    private final List<OrderDetailModel> lines = new ArrayList<>();
    private CommonAdapter<OrderDetailModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("订单详情");
        orderID = getIntent().getStringExtra("orderID");
        // Without an id there is nothing to load, so the page closes.
        if (TextUtils.isEmpty(orderID)) {
            finish();
            return;
        }
        adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycleitem_order_product, lines) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel item, int position) {
                // Row binding is shared with OrderFragment and receives the whole order as well as
                // the line.
                OrderFragment.bindOrderProduct(OrderDetailActivity.this, holder, model, item);
            }
        };
        // Scrolling is turned off so the list does not scroll by itself inside detail_scroll.
        recycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        // 内容出来之前整页不显示
        detail_scroll.setVisibility(View.INVISIBLE);
        // Kept hidden until showDetail knows whether any action button is shown.
        driver.setVisibility(View.GONE);
        requestDetail();
    }

    private void requestDetail() {
        dialogShow();
        NewNetRequest<OrderListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderID", orderID);
        request.queryModel(NEWURLAPI.ORDERDETAIL, OrderListModel.class, map, new NewNetRequest.OnQueryModelListener<OrderListModel>() {
            @Override
            public void success(OrderListModel data) {
                dialogDismiss();
                // The response may arrive after the page is destroyed; that case and a null body
                // both leave the page as it was.
                if (isDestroy || data == null) return;
                model = data;
                showDetail();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                // Unlike fail, the login case shows no message and does not close the page.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // A failed load closes the page, which is still blank at that point on first load.
                finish();
            }
        });
    }

    private void showDetail() {
        // Shown at the first successful load and never hidden again.
        detail_scroll.setVisibility(View.VISIBLE);
        int status = model._orderstatus;
        orderState.setText(OrderHelper.statusText(model));
        orderPayee.setText(model._contact);
        orderTel.setText(model._mobile);
        orderAddress.setText(model._address);
        tvStorename.setText(model._businessname);
        GlideImageLoader.getInstance().displayRoundImage(this, model._logpic, 3, imgStorelogo);

        // Clearing first makes a reload replace the rows rather than append to them.
        lines.clear();
        if (model.OrderDetail != null) {
            lines.addAll(model.OrderDetail);
        }
        adapter.notifyDataSetChanged();

        // 金额: 为 0 的运费、金豆、优惠券行不显示
        orderFreight.setText(String.format("￥%.2f", model._expressamount));
        postLlMoney.setVisibility(model._expressamount > 0 ? View.VISIBLE : View.GONE);
        orderJifenDiKou.setText(String.format("-￥%.2f", model._scoreamount));
        jfLlMoney.setVisibility(model._scoreamount > 0 ? View.VISIBLE : View.GONE);
        orderCouponDiKou.setText(String.format("-￥%.2f", model._couponamount));
        couponLlMoney.setVisibility(model._couponamount > 0 ? View.VISIBLE : View.GONE);
        // The label reads 需付款 for STATUS_PAY and 实付款 for every other status, over the same
        // _payamount.
        paytitle.setText(status == OrderHelper.STATUS_PAY ? "需付款" : "实付款");
        orderShiPay.setText(String.format("￥%.2f", model._payamount));

        orderId.setText(model._orderno);
        orderOrderTime.setText(model._createdatevalue);
        // An empty pay type and pay time fall back to 未支付 and --.
        orderPayType.setText(TextUtils.isEmpty(model._paytypevalue) ? "未支付" : model._paytypevalue);
        orderPayTime.setText(TextUtils.isEmpty(model._paydatevalue) ? "--" : model._paydatevalue);
        if (TextUtils.isEmpty(model._expresscode)) {
            llKuaidiType.setVisibility(View.GONE);
        } else {
            llKuaidiType.setVisibility(View.VISIBLE);
            // A non-null company name is followed by a space; with a null name only the tracking
            // code shows.
            orderKuaidiType.setText((model._expressname == null ? "" : model._expressname + " ") + model._expresscode);
        }

        // Only these four statuses count as paid; STATUS_PAY and any other value do not.
        boolean paid = status == OrderHelper.STATUS_SEND || status == OrderHelper.STATUS_RECEIVE
                || status == OrderHelper.STATUS_EVALUATE || status == OrderHelper.STATUS_FINISH;
        tvCancel.setVisibility(status == OrderHelper.STATUS_PAY ? View.VISIBLE : View.GONE);
        tvPay.setVisibility(status == OrderHelper.STATUS_PAY ? View.VISIBLE : View.GONE);
        tvAccept.setVisibility(status == OrderHelper.STATUS_RECEIVE ? View.VISIBLE : View.GONE);
        // Logistics shows for paid orders other than STATUS_SEND.
        orderLook.setVisibility(paid && status != OrderHelper.STATUS_SEND ? View.VISIBLE : View.GONE);
        // Needs at least one line with quantity left; calling returnableLines here also resets
        // selectCount and isSelect on those lines.
        orderReturn.setVisibility(paid && !returnableLines().isEmpty() ? View.VISIBLE : View.GONE);
        boolean anyButton = tvCancel.getVisibility() == View.VISIBLE || tvPay.getVisibility() == View.VISIBLE
                || tvAccept.getVisibility() == View.VISIBLE || orderLook.getVisibility() == View.VISIBLE
                || orderReturn.getVisibility() == View.VISIBLE;
        // The button bar shows only when at least one of the five buttons is visible.
        driver.setVisibility(anyButton ? View.VISIBLE : View.GONE);

        // 有售后时显示退款状态, 点击看售后进度
        if (!TextUtils.isEmpty(model._returnvalue)) {
            returnState.setVisibility(View.VISIBLE);
            returnState.setText(model._returnvalue + " >");
            returnState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OrderDetailActivity.this, ReturnListActivity.class).putExtra("orderID", orderID));
                }
            });
        } else {
            returnState.setVisibility(View.GONE);
            // Clearing the listener stops a reload that has no return info from still opening the
            // return list.
            returnState.setOnClickListener(null);
        }
    }

    /**
     * 还能退的商品 (购买数减已退数大于 0), 退货数默认取全部可退数
     */
    private List<OrderDetailModel> returnableLines() {
        List<OrderDetailModel> list = new ArrayList<>();
        for (OrderDetailModel line : lines) {
            // E.g. qty 3 with 1 returned leaves 2, so selectCount becomes 2; fully returned lines
            // are skipped.
            int left = OrderHelper.toInt(line._qty) - OrderHelper.toInt(line._returnqty);
            if (left > 0) {
                line.selectCount = left;
                // Each call resets isSelect, so the next screen starts with nothing ticked.
                line.isSelect = false;
                list.add(line);
            }
        }
        return list;
    }

    /**
     * Routes OrderHelper's progress dialog, messages and login requests to this activity's own
     * methods.
     */
    private final OrderHelper.Callback callback = new OrderHelper.Callback() {
        @Override
        public void dialogShow() {
            OrderDetailActivity.this.dialogShow();
        }

        @Override
        public void dialogDismiss() {
            OrderDetailActivity.this.dialogDismiss();
        }

        @Override
        public void displayMessage(String msg) {
            OrderDetailActivity.this.displayMessage(msg);
        }

        @Override
        public void gotoLogin() {
            OrderDetailActivity.this.gotoLogin();
        }
    };

    @OnClick({R.id.order_ll_haveAddress, R.id.order_ll_kefu, R.id.order_look, R.id.order_return,
            R.id.orderitem_cancel, R.id.orderitem_pay, R.id.orderitem_accept})
    public void onViewClicked(View view) {
        // Every action reads model, so clicks before the first load are ignored.
        if (model == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_ll_kefu:
                KeFuUtil.openKeFu(this, null);
                break;
            case R.id.order_look:
                OrderHelper.look(this, model);
                break;
            case R.id.order_return:
                // 待发货只能仅退款 (2), 其余先选服务类型 (0)
                int returnMethod = model._orderstatus == OrderHelper.STATUS_SEND ? 2 : 0;
                // The list is rebuilt at click time, so each line starts with its full returnable
                // quantity; the order's freight is passed along too.
                SelectProductListActivity.startToMe(this, returnableLines(), orderID, returnMethod, model._expressamount);
                break;
            case R.id.orderitem_cancel:
                // Cancel and accept need only the id and report through callback, while look and
                // pay work from the loaded model.
                OrderHelper.cancel(this, orderID, callback);
                break;
            case R.id.orderitem_pay:
                OrderHelper.pay(this, model);
                break;
            case R.id.orderitem_accept:
                OrderHelper.accept(this, orderID, callback);
                break;
        }
    }

    @Override
    public void event(BaseEvent baseEvent) {
        // Base handling runs first.
        super.event(baseEvent);
        // 付款、取消、收货、评价、申请售后后重新加载
        if ((baseEvent instanceof OrderListRefreshEvent || baseEvent instanceof ReturnListRefreshEvent) && !isDestroy) {
            // The isDestroy check avoids starting a request once the page is gone.
            requestDetail();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // A reload asked for by the base class fetches the order again, the same as a refresh
        // event.
        requestDetail();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
