/*
 * Shows the amount due, lets the user pick one of two payment methods, and hands a parameter map
 * to DoPayActivity, then reacts to its result code. initView reads isPost and Amount from the
 * launching intent and closes the screen if the amount is missing or not a number. pay reads the
 * order or card id at click time and picks the endpoint based on isPost. Only a success result
 * posts events and closes the screen; cancel and failure leave it open for another try.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.kotact.DoPayActivity;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaDialogEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.OrderListRefreshEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 收银台: 选支付宝或微信, 付一笔订单.
 * isPost 为 true 时付补卡费 (LLKPostInfoActivity 给 RecardID、Amount), 否则付商城订单 (OrderID、Amount).
 * 实际下单和调起支付由 DoPayActivity 完成, 结果码 802 成功、816 取消或需登录、824 失败.
 */
public class PayActivity extends BaseTitleActivity {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * onActivityResult matches this code, so results from any other request are ignored.
     */
    private static final int REQUEST_PAY = 100;

    /**
     * 1 支付宝, 2 微信
     */
    private int payMethod = 1;
    private boolean isPost;
    /**
     * Parsed once from the Amount extra; it is both shown on screen and sent as Price.
     */
    private float amount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("支付订单");
        isPost = getIntent().getBooleanExtra("isPost", false);
        try {
            // getStringExtra returns null when Amount is absent, and Float.parseFloat(null) throws
            // NullPointerException, so both exceptions are caught. A value of "12.50" parses to
            // 12.5.
            amount = Float.parseFloat(getIntent().getStringExtra("Amount"));
        } catch (NullPointerException | NumberFormatException e) {
            displayMessage("订单信息有误");
            finish();
            // Returning here keeps initView from touching the price view and selection after
            // finish has been requested.
            return;
        }
        tvPrice.setText(String.format("￥%.2f", amount));
        // Alipay is preselected, so tapping confirm right away pays with type 1.
        selectPay(1);
    }

    private void selectPay(int type) {
        payMethod = type;
        // Both icons are recomputed from the same payMethod, so exactly one shows as checked for
        // type 1 or 2.
        ivZhifubao.setImageResource(payMethod == 1 ? R.mipmap.cb_s : R.mipmap.cb_n);
        ivWeixin.setImageResource(payMethod == 2 ? R.mipmap.cb_s : R.mipmap.cb_n);
    }

    @OnClick({R.id.ll_alipay, R.id.ll_weixin, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                selectPay(1);
                break;
            case R.id.ll_weixin:
                selectPay(2);
                break;
            case R.id.tv_sure:
                pay();
                break;
        }
    }

    /**
     * 补卡费走 RECARDPAY {RecardID, PayType}; 商城订单走 APPPAYNEW {MainOrderID, OrderID, PayType}
     */
    private void pay() {
        HashMap<String, Object> param = new HashMap<>();
        if (isPost) {
            String recardID = getIntent().getStringExtra("RecardID");
            // The id is read at click time rather than in initView. An empty id shows an error and
            // no request is made.
            if (TextUtils.isEmpty(recardID)) {
                displayMessage("订单信息有误");
                return;
            }
            param.put("url", NEWURLAPI.RECARDPAY);
            param.put("RecardID", recardID);
        } else {
            String orderID = getIntent().getStringExtra("OrderID");
            if (TextUtils.isEmpty(orderID)) {
                displayMessage("订单信息有误");
                return;
            }
            param.put("url", NEWURLAPI.APPPAYNEW);
            // APPPAYNEW receives the same id under both MainOrderID and OrderID.
            param.put("MainOrderID", orderID);
            param.put("OrderID", orderID);
        }
        // PayType is the current selection, 1 or 2, as set by selectPay.
        param.put("PayType", payMethod);
        // DoPayActivity 把 Float 0 当作无需支付
        param.put("Price", amount);
        // The HashMap travels as a Serializable extra, and its String, Integer and Float values
        // are all serializable.
        startActivityForResult(new Intent(this, DoPayActivity.class).putExtra("param", param), REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAY) {
            return;
        }
        // Any code other than 802, 816 and 824 shows nothing. That includes 0, which Android
        // returns when DoPayActivity finishes without setting a result.
        if (resultCode == 802) {
            displayMessage("支付成功");
            // Card-fee payments notify only the flow-card screen. Order payments refresh the order
            // lists and the badge instead.
            if (isPost) {
                // 流量卡页面收到后提示补卡申请成功
                EventBus.getDefault().post(new LiuliangKaDialogEvent());
            } else {
                EventBus.getDefault().post(new OrderListRefreshEvent());
                EventBus.getDefault().post(new MineQbageEvent());
            }
            // The screen closes only on success.
            finish();
        } else if (resultCode == 816) {
            displayMessage("您取消了支付");
        } else if (resultCode == 824) {
            // data may be null on failure. A missing or empty "data" extra falls back to a generic
            // failure text.
            String msg = data == null ? null : data.getStringExtra("data");
            displayMessage(TextUtils.isEmpty(msg) ? "支付失败" : msg);
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
