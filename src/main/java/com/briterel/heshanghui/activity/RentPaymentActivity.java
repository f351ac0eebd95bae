/*
 * Runs one payment for an order and reports the outcome to the activity that started it. The
 * intent's "pay_way" chooses the path: 1 asks the server for an Alipay order string and passes it
 * to AlipayClientActivity, and 2 asks for WeChat pay parameters, copies them into a Wechat object
 * and passes it to WechatPayActivity. Both payment screens are started with request code 100.
 * onActivityResult relays the 802, 816 or 824 result they return and then finishes. If the server
 * request itself ends in login or failure, the activity sets 816 or 824 directly and finishes.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melneno.seaage.R;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RentPaymentActivity extends Activity {
    /**
     * 1 means Alipay and 2 means WeChat. It is also sent to the server as PayType. -1 means the
     * extra was missing.
     */
    private int pay_way;
    OrderSaveModel model;
    private Wechat wechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        mInit();
    }

    private void mInit() {
        Intent intent = getIntent();
        // Without an intent there is no order to pay, so the user is told and the activity closes.
        if (intent == null) {
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            pay_way = getIntent().getIntExtra("pay_way", -1);
            if (pay_way == -1) {
                finish();
                return;
            }
            pay_way = intent.getIntExtra("pay_way", -1);
            // The order is passed as a Serializable extra; only its OrderID is used by both
            // payment paths.
            model = (OrderSaveModel) intent.getSerializableExtra("model");
            doPayment();
        }
    }

    /**
     * 执行支付流程
     */
    private void doPayment() {
        // A pay_way other than 1 or 2 starts no request.
        if (pay_way == 1)
            doAliPay();
        else if (pay_way == 2)
            doWeCatPay();
    }

    /**
     * 微信支付
     */
    private void doWeCatPay() {
        NewNetRequest request = new NewNetRequest<WechatPayModel>();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowOrderID", model.OrderID);
        map.put("PayType", pay_way);
        request.queryModel(NEWURLAPI.FLOWORDERZUPAY, WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
            @Override
            public void success(WechatPayModel data) {
                // The app id, partner id, prepay id, package, nonce, timestamp and sign are copied
                // unchanged from the server reply into the Wechat object passed to the payment
                // screen.
                wechat = new Wechat();
                wechat.setAppid(data.appid);
                wechat.setPartnerid(data.partnerid);
                //预支付码（服务器端生成）
                wechat.setPrepayid(data.prepayid);
                //固定值
                wechat.setPackages(data.Package);
                wechat.setNoncestr(data.noncestr);
                //时间戳（服务器端生成）
                wechat.setTimestamp(data.timestamp);
                //签名（服务器端生成）
                wechat.setSign(data.sign);
                //调用支付窗口
                Intent intent = new Intent();
                intent.setClass(RentPaymentActivity.this, WechatPayActivity.class);
                intent.putExtra("wechat", wechat);
                // Request code 100 matches the check in onActivityResult, which relays the payment
                // screen's result.
                startActivityForResult(intent, 100);
            }

            @Override
            public void login(String msg) {
                // 816 is the code this activity and onActivityResult use for the login case, and
                // 824 for failure. The caller receives the same codes whether the request or the
                // payment screen failed.
                setResult(816);
                finish();
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                ToastUtil.showShortToast(RentPaymentActivity.this, msg);
                finish();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void doAliPay() {
        NewNetRequest request = new NewNetRequest<Object>();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowOrderID", model.OrderID);
        map.put("PayType", pay_way);
        // The same endpoint as WeChat is used, with PayType 1. Here the reply is taken as a raw
        // string and handed to the Alipay screen unchanged.
        request.queryString(NEWURLAPI.FLOWORDERZUPAY, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                Intent intent = new Intent();
                intent.setClass(RentPaymentActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", data);
                startActivityForResult(intent, 100);
            }

            @Override
            public void fail(String msg) {
                setResult(824);
                finish();
            }

            @Override
            public void login(String msg) {
                setResult(816);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three known result codes are passed back to the caller with their data, and 824 also
        // shows an error toast. Any other code sets no result.
        if (requestCode == 100) {
            if (resultCode == 802) {//支付成功
                setResult(resultCode, data);
            } else if (resultCode == 816) {//登录
                setResult(resultCode, data);
            } else if (resultCode == 824) {//失败
                Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                setResult(resultCode, data);
            }
            // Finishes for any result of request 100, so the caller always gets control back after
            // the payment screen closes.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets AppConfig's upload flag to true every time this activity comes to the foreground,
        // including on return from a payment screen.
        AppConfig.setIsUpload(true);
    }

}
