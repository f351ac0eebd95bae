/*
 * Starts a payment for the order passed in the launching intent and relays the outcome to the
 * caller. mInit checks the intent, reads pay_way, orderid and payType, then calls doPayment, which
 * sends pay_way 1 to doAliPay and 2 to doWeCatPay. Each path asks NEWURLAPI.APPPAYNEW for payment
 * data, then either opens a payment activity for a result or finishes with result 816 or 824 when
 * the request ends in login or fail. onActivityResult acts on request 102 only, and passes its
 * result code back to the caller.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付界面：根据 pay_way 调起支付宝或微信支付
 */
public class VipPaymentActivity extends Activity {
   private Wechat wechat;
    private String orderId;//订单id
    OrderSaveModel model;
    private boolean isOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        mInit();

    }

    private int pay_way;
    private int payType = -1;

    private void mInit() {
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(this, getString(R.string.operation_error), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        } else {
            pay_way = getIntent().getIntExtra("pay_way", -1);
            // -1 means the extra is absent, and the screen closes without setResult, so the caller
            // gets RESULT_CANCELED.
            if (pay_way == -1) {
                VipPaymentActivity.this.finish();
                return;
            }
            pay_way = intent.getIntExtra("pay_way", -1);
            orderId = intent.getStringExtra("orderid");
            payType = intent.getIntExtra("payType", -1);
            doPayment();
        }
    }


    /**
     * 生成订单的情况下进行调起支付
     */
    private void doPayment() {
        // Any other pay_way, for example 3, starts nothing and leaves this screen open.
        if (pay_way == 1) {
            doAliPay();
        }else if (pay_way == 2) {
            doWeCatPay();
        }
    }

    /**
     * 微信app支付
     */
    private void doWeCatPay() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // pay_way is sent as PayType, and orderId fills both MainOrderID and OrderID; doAliPay
        // sends the same three keys.
        map.put("PayType", pay_way);
        map.put("MainOrderID", orderId);//主订单id
        map.put("OrderID", orderId);//订单号

        request.queryModel(
                NEWURLAPI.APPPAYNEW,
                WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
                    @Override
                    public void success(WechatPayModel wechatModel) {
                        // The server's signing fields are copied into a Wechat object and handed
                        // to WechatPayActivity as an intent extra.
                        wechat = new Wechat();
                        // 微信id
                        wechat.setAppid(wechatModel.appid);
                        // 商家ID
                        wechat.setPartnerid(wechatModel.partnerid);
                        // 微信预支付订单号
                        wechat.setPrepayid(wechatModel.prepayid);
                        // 性质
                        wechat.setPackages(wechatModel.Package);
                        // 随机字符串
                        wechat.setNoncestr(wechatModel.noncestr);
                        // 时间戳
                        wechat.setTimestamp(wechatModel.timestamp);
                        // 签名
                        wechat.setSign(wechatModel.sign);
                        Intent intent = new Intent();
                        intent.setClass(VipPaymentActivity.this,
                                WechatPayActivity.class);
                        intent.putExtra("wechat", wechat);
                        // Request code 102 is used when orderId is set and 100 when it is null;
                        // onActivityResult acts only on 102, so under 100 the payment screen's
                        // result changes nothing here.
                        startActivityForResult(intent, orderId != null ? 102 : 100);
                    }

                    @Override
                    public void login(String resultDoc) {
                        Toast.makeText(VipPaymentActivity.this, resultDoc, Toast.LENGTH_SHORT).show();
                        // 816 pairs with the login callback and 824 with fail; onActivityResult
                        // forwards the same two codes when the payment screens return them.
                        setResult(816);
                        VipPaymentActivity.this.finish();
                    }

                    @Override
                    public void fail(String resultDoc) {
                        setResult(824);
                        ToastUtil.showShortToast(VipPaymentActivity.this, resultDoc);
                        VipPaymentActivity.this.finish();

                    }
                });

    }

    /**
     * 支付宝app支付
     */
    private void doAliPay() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("MainOrderID", orderId);
        map.put("OrderID", orderId);
        map.put("PayType", pay_way);
        // The server's raw reply string becomes the "alipay" extra for AlipayClientActivity,
        // always under request code 102.
        request.queryString(NEWURLAPI.APPPAYNEW, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String str) {
                Intent intent = new Intent();
                intent.setClass(VipPaymentActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", str);
                startActivityForResult(intent, 102);
            }


            @Override
            public void login(String msg) {
                Toast.makeText(VipPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                setResult(816);
                VipPaymentActivity.this.finish();
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(VipPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                setResult(824);
                VipPaymentActivity.this.finish();
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (102 == requestCode) {
            // On 802 this screen finishes only when WebActivity.webActivity exists, after
            // finishing that page first. In every 802 case it posts MyInfoRefreshEvent and opens
            // VIPCENTER with the CustomerID, so BaseApplication.loginModel must be non-null.
            if (resultCode == 802) {//支付成功
                if (WebActivity.webActivity != null) {
                    WebActivity.webActivity.finish();
                    VipPaymentActivity.this.finish();
                }
                    //刷新数据
                    EventBus.getDefault().post(new MyInfoRefreshEvent());
                startActivity(new Intent(this,WebActivity.class)
                        .putExtra("weburl", URLAPI.VIPCENTER + BaseApplication.loginModel.CustomerID)
                        .putExtra("type", 1));
                setResult(resultCode,data);
            } else if (resultCode == 816) {
                setResult(resultCode,data);
                finish();
            } else if (resultCode == 824) {
                // Only 824 shows alipay_order_error, whichever payment screen returned it.
                Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                setResult(resultCode,data);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the AppConfig flag each time this screen comes to the foreground, including when a
        // payment screen closes.
        AppConfig.setIsUpload(true);
    }
}
