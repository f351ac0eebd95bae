/*
 * Runs a flow-card top-up payment. It reads the pay method and price from the intent, then
 * requests an order from Order/AppLiuliangkaPay for the stored card id. The server's reply is
 * handed to the Alipay or WeChat pay activity under request code 100. Results from that activity,
 * and codes chosen on server failure, are passed back to the caller through setResult before this
 * activity finishes. The caller therefore learns the outcome only from its own onActivityResult.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melneno.seaage.R;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.model.WechatPayModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.paymodule.Wechat;
import com.briterel.heshanghui.paymodule.WechatPayActivity;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 流量卡充值支付界面
 */

public class LiuliangkaPaymentActivity extends Activity {
    private int 			pay_way;
    private float price;
    private Wechat wechat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_dialog);

        mInit();

    }
    private void mInit(){
        Intent intent = getIntent();
        // Without an intent there are no payment details, so the activity shows an error toast and
        // closes.
        if(intent == null){
            Toast.makeText(LiuliangkaPaymentActivity.this, getString(
                    R.string.operation_error), Toast.LENGTH_SHORT).show();
            finish();
        }else{
            pay_way = getIntent().getIntExtra("pay_way", -1);
            // -1 marks a missing pay_way extra; the activity then finishes without setting any
            // result.
            if(pay_way == -1){
                finish();
                return;
            }
            pay_way = intent.getIntExtra("pay_way", 3);
            // Price falls back to 0 when the extra is absent.
            price = getIntent().getFloatExtra("price", 0);
            doPayment();
        }
    }
    private void doPayment() {
        doConfirmPay();
    }
    private void doConfirmPay() {
        Map<String,Object> map=new HashMap<>();
        map.put("type", pay_way);
        // The card id comes from preferences and is an empty string when none is stored.
        map.put("LiuliangkaID", LD_PreferencesUtil.getStringData("liuliangkaid", ""));
        map.put("Price", price);
        // Only 1 (Alipay) and 2 (WeChat) are handled. Any other pay_way sends no request and
        // leaves the activity open.
        switch (pay_way) {
            case 1://支付宝
                new NewNetRequest().queryString("Order/AppLiuliangkaPay", map, new NewNetRequest.OnQueryStringListener() {
                    @Override
                    public void success(String msg) {
                        Intent intent = new Intent();
                        intent.setClass(LiuliangkaPaymentActivity.this, AlipayClientActivity.class);
                        intent.putExtra("alipay", msg);
                        // Request code 100 is the one onActivityResult matches on before
                        // forwarding the outcome.
                        startActivityForResult(intent, 100);
                    }
                    @Override
                    public void login(String message) {
                        setResult(824);
                        finish();
                    }

                    @Override
                    public void fail(String message) {
                        // The failure text is compared exactly: that message yields 888, and every
                        // other failure yields 824.
                        if(message.equals("充值金额错误")){
                            setResult(888);
                        }else{
                            setResult(824);
                        }
                        finish();
                    }
                });
                break;
            case 2://微信
                new NewNetRequest<>().queryModel("Order/AppLiuliangkaPay", WechatPayModel.class, map, new NewNetRequest.OnQueryModelListener<WechatPayModel>() {
                    @Override
                    public void success(WechatPayModel model) {
                        // The order fields are copied from the server model into a Wechat object,
                        // which travels to WechatPayActivity as an intent extra.
                        wechat = new Wechat();
                        wechat.setAppid(model.appid);
                        wechat.setPartnerid(model.partnerid);
                        wechat.setPrepayid(model.prepayid);
                        wechat.setPackages(model.Package);
                        wechat.setNoncestr(model.noncestr);
                        wechat.setTimestamp(model.timestamp);
                        wechat.setSign(model.sign);

                        Intent intent = new Intent();
                        intent.setClass(LiuliangkaPaymentActivity.this, WechatPayActivity.class);
                        intent.putExtra("wechat", wechat);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void login(String message) {
                        setResult(824);
                        finish();
                    }

                    @Override
                    public void fail(String message) {
                        if(message.equals("充值金额错误")){
                            setResult(888);
                        }else{
                            setResult(824);
                        }
                        finish();
                    }
                });
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.setIsUpload(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100){
            // Codes 802, 816 and 824 are forwarded with their data, and 824 also shows a toast.
            // Any other code finishes without setting a result here.
            if(resultCode == 802){
                setResult(resultCode, data);
            }else if(resultCode == 816){
                setResult(resultCode, data);
            }else if(resultCode == 824){
                Toast.makeText(LiuliangkaPaymentActivity.this, getString(
                        R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                setResult(resultCode, data);
            }
            finish();
        }
    }
}
