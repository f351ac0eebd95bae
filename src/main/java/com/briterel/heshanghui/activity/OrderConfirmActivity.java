/*
 * Turns the OrderConfirmModel and request JSON passed in the intent into a confirmation page, then
 * submits the order and opens payment. initView fills the product list and address, then
 * initCoupon and initScore set up the coupon picker and the 金豆 input, and each calls calculate
 * when its choice changes; calculate redraws the totals from goodsAmount, couponAmount and
 * scoreAmount. The chosen address, selectCoupon and useScore are the state that saveOrder merges
 * into requestStr before posting ORDERSAVE. On success it posts refresh events and opens
 * PayActivity with the payable amount computed at submit time.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.view.LD_ActionSheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单: 收货地址、商品、优惠券、金豆抵扣、备注和合计; 提交订单后去支付.
 * 由商品详情 (立即购买) 和购物车 (结算) 在 ORDERCOMNEW 成功后打开, 带 orderConfirmModel 和 requestStr.
 */
public class OrderConfirmActivity extends BaseTitleActivity {
    @BindView(R.id.orderconfirm_addressContact)
    TextView orderconfirmAddressContact;
    @BindView(R.id.orderconfirm_addressPhone)
    TextView orderconfirmAddressPhone;
    @BindView(R.id.orderconfirm_addressAddress)
    TextView orderconfirmAddressAddress;
    @BindView(R.id.orderconfirm_llAddress)
    LinearLayout orderconfirmLlAddress;
    @BindView(R.id.orderconfirm_confirm)
    TextView orderconfirmConfirm;
    @BindView(R.id.orderitem_totaltitle)
    TextView orderitemTotaltitle;
    @BindView(R.id.orderconfirm_money)
    TextView orderconfirmMoney;
    @BindView(R.id.orderconfirm_dikou)
    TextView orderconfirmDikou;
    @BindView(R.id.orderconfirm_real)
    TextView orderconfirmReal;
    @BindView(R.id.orderconfirm_bottomview)
    RelativeLayout orderconfirmBottomview;
    @BindView(R.id.orderconfirm_productlist)
    RecyclerView orderconfirmProductlist;
    @BindView(R.id.orderconfirm_remark)
    EditText orderconfirmRemark;
    @BindView(R.id.orderconfirm_userScore)
    TextView orderconfirmUserScore;
    @BindView(R.id.orderconfirm_maxScore)
    TextView orderconfirmMaxScore;
    @BindView(R.id.orderconfirm_scoreratio)
    TextView orderconfirmScoreratio;
    @BindView(R.id.orderconfirm_scorestart)
    TextView orderconfirmScorestart;
    @BindView(R.id.orderconfirm_score)
    EditText orderconfirmScore;
    @BindView(R.id.orderconfirm_llscore)
    LinearLayout orderconfirmLlscore;
    @BindView(R.id.orderconfirm_coupon_user)
    TextView orderconfirmCouponUser;
    @BindView(R.id.orderconfirm_coupon)
    LinearLayout orderconfirmCoupon;

    /**
     * 选择收货地址的请求码
     */
    private static final int SELECTADDRESS = 0x01;

    /**
     * Filled once in initView; every amount method reads it, so none of them may run before
     * initView's null check passes.
     */
    private OrderConfirmModel model;
    /**
     * Parsed afresh by each saveOrder call; the string itself is never changed.
     */
    private String requestStr;
    /**
     * Null until model.Address or the address picker supplies one; the confirm click will not
     * submit while it is null.
     */
    private AddressModel addressModel;
    private final List<OrderDetailModel> productList = new ArrayList<>();
    /**
     * 商品金额满足门槛、可以选的优惠券
     */
    private final List<CouponListModel> usableCoupons = new ArrayList<>();
    /**
     * Null means no coupon, in which case couponAmount gives 0 and CouponID is sent as an empty
     * string.
     */
    private CouponListModel selectCoupon;
    /**
     * 本单使用的金豆数
     */
    private int useScore = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("确认订单");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            model = (OrderConfirmModel) bundle.getSerializable("orderConfirmModel");
            requestStr = bundle.getString("requestStr");
        }
        // Without both extras there is nothing to show or submit; the return keeps the rest of
        // initView from reading a null model.
        if (model == null || requestStr == null) {
            displayMessage("订单信息有误");
            finish();
            return;
        }
        // A null ProductList leaves the list empty instead of failing.
        if (model.ProductList != null) {
            productList.addAll(model.ProductList);
        }
        CommonAdapter<OrderDetailModel> adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycleitem_orderitem, productList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel item, int position) {
                holder.setText(R.id.orderitem_proName, item._productname);
                holder.setText(R.id.orderitem_proMessage, item._skuname);
                holder.setText(R.id.orderitem_proCount, "X" + item._qty);
                // Price shows two decimals, e.g. 12.5 becomes ￥12.50.
                holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", item._price));
                ImageView image = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayRoundImage(OrderConfirmActivity.this, item._productpic, 4, image);
            }
        };
        // Vertical scrolling is turned off so the list does not scroll by itself inside the page.
        orderconfirmProductlist.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        orderconfirmProductlist.setAdapter(adapter);

        setAddress(model.Address);
        initCoupon();
        initScore();
        // Runs after both set-ups, so the first totals use no coupon and 0 金豆.
        calculate();
    }

    /**
     * 显示地址; 没有地址时提示选择
     */
    private void setAddress(AddressModel address) {
        // Kept even when null, so a cleared address blocks submitting again.
        addressModel = address;
        if (address == null) {
            orderconfirmAddressContact.setText("请选择收货地址");
            orderconfirmAddressPhone.setText("");
            orderconfirmAddressAddress.setText("");
        } else {
            orderconfirmAddressContact.setText(address._contact);
            orderconfirmAddressPhone.setText(address._mobile);
            // The four parts are joined without separators; a null part becomes empty, e.g. a null
            // district simply drops out.
            orderconfirmAddressAddress.setText(nullToEmpty(address._province_name) + nullToEmpty(address._city_name)
                    + nullToEmpty(address._area_name) + nullToEmpty(address._adrdetail));
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 商品金额 (不含运费)
     */
    private float goodsAmount() {
        // Taken from the server's ProductAmount rather than summed from the rows; freight is added
        // separately where needed.
        return model.ProductAmount;
    }

    /**
     * 优惠券: 只列出满足门槛的券; 点击行弹出选择
     */
    private void initCoupon() {
        if (model.CouponList != null) {
            for (CouponListModel coupon : model.CouponList) {
                // A threshold that does not parse counts as 0 and so always qualifies; e.g.
                // needamount 100 with goods 88.5 is left out.
                if (toFloat(coupon._needamount) <= goodsAmount()) {
                    usableCoupons.add(coupon);
                }
            }
        }
        if (usableCoupons.isEmpty()) {
            orderconfirmCouponUser.setText("暂无可用优惠券");
            // Returning before the listener is set leaves the coupon row inert when nothing
            // qualifies.
            return;
        }
        orderconfirmCouponUser.setText(usableCoupons.size() + "张可用");
        orderconfirmCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One slot more than the coupons, for the trailing 不使用优惠券 entry; e.g. 3 coupons
                // give 4 items.
                String[] items = new String[usableCoupons.size() + 1];
                for (int i = 0; i < usableCoupons.size(); i++) {
                    items[i] = couponInfo(usableCoupons.get(i));
                }
                items[usableCoupons.size()] = "不使用优惠券";
                LD_DialogUtil.showActionSheet(OrderConfirmActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                    @Override
                    public void itemSelect(Dialog dialog, int item) {
                        // 选项从 1 数起, 最后一项是"不使用"
                        if (item >= 1 && item <= usableCoupons.size()) {
                            selectCoupon = usableCoupons.get(item - 1);
                            orderconfirmCouponUser.setText(couponInfo(selectCoupon));
                        } else {
                            // Any other item, including the last 不使用 entry at size + 1, clears the
                            // choice and restores the count text.
                            selectCoupon = null;
                            orderconfirmCouponUser.setText(usableCoupons.size() + "张可用");
                        }
                        // Totals are redrawn for every outcome, including clearing.
                        calculate();
                    }
                }, items);
            }
        });
    }

    /**
     * "直减10" 或 "满100减10", 与我的优惠券里的写法相同
     */
    private String couponInfo(CouponListModel coupon) {
        // Type 1 shows only the amount; other types also show the threshold rounded to a whole
        // number, e.g. needamount 100 and amount 10 give 满100减10.
        return coupon._usertype == 1 ? "直减" + coupon._amount
                : "满" + String.format("%.0f", toFloat(coupon._needamount)) + "减" + coupon._amount;
    }

    /**
     * 金豆: 余额不到起用数或本单不可用时整行隐藏; 输入超过上限时改成上限
     */
    private void initScore() {
        // The cap is the smaller of balance and per-order limit, e.g. Score 500 and MaxScore 300
        // give 300.
        int max = Math.min(model.Score, model.MaxScore);
        // Any failed condition hides the row and leaves useScore at 0, so no deduction applies; a
        // zero ratio hides the row too.
        if (model.MaxScore <= 0 || model.Score < model.ScoreStart || max <= 0 || model.ScoreRatio <= 0) {
            orderconfirmLlscore.setVisibility(View.GONE);
            return;
        }
        orderconfirmLlscore.setVisibility(View.VISIBLE);
        orderconfirmUserScore.setText("可用金豆" + model.Score);
        orderconfirmMaxScore.setText("本单最多可用" + model.MaxScore);
        orderconfirmScoreratio.setText(model.ScoreRatio + "金豆抵1元");
        orderconfirmScorestart.setText("满" + model.ScoreStart + "金豆可用");
        orderconfirmScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int value = 0;
                try {
                    // Empty text means 0 金豆.
                    value = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Text that is not a valid int, such as a number past int range, is treated as
                    // too large so that the cap below replaces it.
                    value = Integer.MAX_VALUE;
                }
                // Same cap as in initScore, recomputed from the model on each change.
                int limit = Math.min(model.Score, model.MaxScore);
                if (value > limit) {
                    // E.g. with a cap of 300 and input 450 this shows 最多可用300金豆 and rewrites the
                    // field to 300.
                    displayMessage("最多可用" + limit + "金豆");
                    // 改写文本会再次回调本方法, 那时已不超限
                    orderconfirmScore.setText(String.valueOf(limit));
                    // Keeps the cursor at the end of the rewritten digits.
                    orderconfirmScore.setSelection(orderconfirmScore.getText().length());
                    return;
                }
                // Only values not above the cap reach useScore.
                useScore = value;
                calculate();
            }
        });
    }

    private float couponAmount() {
        // An amount that does not parse counts as 0.
        return selectCoupon == null ? 0 : toFloat(selectCoupon._amount);
    }

    private float scoreAmount() {
        // Float division keeps fractions, e.g. 250 金豆 at ratio 100 give 2.5.
        return model.ScoreRatio > 0 ? (float) useScore / model.ScoreRatio : 0;
    }

    /**
     * 应付 = 商品金额 + 运费 - 优惠券 - 金豆抵扣, 不小于 0
     */
    private float realAmount() {
        // E.g. goods 100 plus freight 10, minus coupon 20 and 金豆 2.5, gives 87.5.
        float real = goodsAmount() + model.ExpressAmount - couponAmount() - scoreAmount();
        // Discounts larger than the total show as 0 rather than as a negative amount.
        return real < 0 ? 0 : real;
    }

    private void calculate() {
        int count = 0;
        for (OrderDetailModel item : productList) {
            try {
                // _qty is passed through String.valueOf so any type can be parsed; a value that
                // does not parse counts as one item.
                count += Integer.parseInt(String.valueOf(item._qty));
            } catch (NumberFormatException e) {
                count += 1;
            }
        }
        orderitemTotaltitle.setText("共" + count + "件商品  运费￥" + String.format("%.2f", model.ExpressAmount));
        // Shows goods plus freight before discounts, while the next line shows coupon and 金豆
        // together as one deduction.
        orderconfirmMoney.setText(String.format("￥%.2f", goodsAmount() + model.ExpressAmount));
        orderconfirmDikou.setText(String.format("-￥%.2f", couponAmount() + scoreAmount()));
        orderconfirmReal.setText(String.format("￥%.2f", realAmount()));
    }

    private static float toFloat(Object value) {
        try {
            // Parses the value's string form; anything unparsable, including null (which becomes
            // "null"), gives 0.
            return Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.orderconfirm_llAddress, R.id.orderconfirm_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderconfirm_llAddress:
                // isSelect asks the address list to return a choice, which arrives in
                // onActivityResult under SELECTADDRESS.
                startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("isSelect", true), SELECTADDRESS);
                break;
            case R.id.orderconfirm_confirm:
                // Submitting is blocked until an address is set.
                if (addressModel == null) {
                    displayMessage("请选择收货地址");
                    return;
                }
                saveOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECTADDRESS && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // Only a successful pick that carries extras gets here; if the "addressModel" extra
            // itself is missing, the address is cleared.
            setAddress((AddressModel) data.getExtras().getSerializable("addressModel"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 提交订单: 在 requestStr ({"Sku":[...]}) 上加地址、优惠券、金豆和备注, 成功后去支付
     */
    private void saveOrder() {
        String json;
        try {
            // A fresh object is built on each call, so repeated submits do not pile fields onto
            // requestStr.
            JSONObject object = new JSONObject(requestStr);
            object.put("AddressID", addressModel._addressid);
            object.put("CouponID", selectCoupon == null ? "" : String.valueOf(selectCoupon._couponid));
            object.put("Score", useScore);
            object.put("Remark", orderconfirmRemark.getText().toString().trim());
            json = object.toString();
        } catch (JSONException e) {
            displayMessage("订单信息有误");
            return;
        }
        // Computed before the request and later sent as text with a dot decimal via Locale.US,
        // e.g. 87.5 becomes "87.50".
        final float amount = realAmount();
        dialogShow();
        new NewNetRequest<>().queryModel(NEWURLAPI.ORDERSAVE, OrderSaveModel.class, json, new NewNetRequest.OnQueryModelListener<OrderSaveModel>() {
            @Override
            public void success(OrderSaveModel saveModel) {
                dialogDismiss();
                // 下单后购物车、角标、订单列表和"我的"里的订单数都变了
                EventBus.getDefault().post(new CartRefreshEvent());
                EventBus.getDefault().post(new MainCartNumEvent());
                EventBus.getDefault().post(new OrderListRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
                startActivity(new Intent(OrderConfirmActivity.this, PayActivity.class)
                        .putExtra("isPost", false)
                        .putExtra("OrderID", String.valueOf(saveModel.OrderID))
                        .putExtra("Amount", String.format(Locale.US, "%.2f", amount)));
                // Finishing here means that going back from payment does not return to this
                // already-submitted page.
                finish();
            }

            @Override
            public void login(String msg) {
                // A login-required result shows the message and then opens login.
                dialogDismiss();
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
