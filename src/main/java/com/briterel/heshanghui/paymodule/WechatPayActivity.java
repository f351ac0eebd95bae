/*
 * Drives one WeChat payment per launch. onCreate registers a receiver for the pay-result broadcast
 * before sending the PayReq, so a result that arrives any time after the send is caught. The
 * receiver, the back button and each early failure all end in finishWith, which sets the result
 * and closes. onDestroy then unregisters the receiver and detaches the API.
 */
package com.briterel.heshanghui.paymodule;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.briterel.heshanghui.constant.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: 用 Intent 的 "wechat" ({@link Wechat}) 预支付参数通过微信 SDK 调起微信,
 * 再把 WXPayEntryActivity 发出的 "we.chat.pay" 广播 (errCode 0 成功 / -2 取消 / -1 失败)
 * 换成结果码交回调用方: {@link #RESULT_PAID} 802 支付成功, {@link #RESULT_CANCEL} 816 取消,
 * {@link #RESULT_FAIL} 824 失败 (附 "data" 说明). 未装微信或调起失败时直接以 824 结束.
 */
public class WechatPayActivity extends Activity {
    private static final int RESULT_PAID = 802;
    private static final int RESULT_CANCEL = 816;
    private static final int RESULT_FAIL = 824;
    /** WXPayEntryActivity 发出的支付结果广播. */
    private static final String ACTION_PAY_RESULT = "we.chat.pay";

    /**
     * Stays null when onCreate ends before registering it, and onDestroy checks for that.
     */
    private BroadcastReceiver payReceiver;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Wechat wechat = (Wechat) getIntent().getSerializableExtra("wechat");
        if (wechat == null) {
            finishWith(RESULT_FAIL, "支付参数错误");
            return;
        }
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing errCode defaults to ERR_COMM and therefore counts as a failure.
                int errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    finishWith(RESULT_PAID, null);
                } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    finishWith(RESULT_CANCEL, "您取消了支付");
                } else {
                    finishWith(RESULT_FAIL, "支付失败");
                }
            }
        };
        // Not exported, so only broadcasts from within this app reach it. It is registered before
        // sendReq so that no result can be missed.
        ContextCompat.registerReceiver(this, payReceiver, new IntentFilter(ACTION_PAY_RESULT),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // The server's appid wins, and an empty one falls back to the built-in WeChat id. The same
        // id is used both to register and in the request.
        String appId = TextUtils.isEmpty(wechat.getAppid()) ? Constants.AppID_WEIXIN : wechat.getAppid();
        api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
        // The receiver is already registered at this point; finishing leads to onDestroy, which
        // unregisters it.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            finishWith(RESULT_FAIL, "您还未安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = wechat.getPartnerid();
        req.prepayId = wechat.getPrepayid();
        req.packageValue = wechat.getPackages();
        req.nonceStr = wechat.getNoncestr();
        req.timeStamp = wechat.getTimestamp();
        req.sign = wechat.getSign();
        // A false return means WeChat could not be launched. True only means the request went out,
        // and the outcome arrives later by broadcast.
        if (!api.sendReq(req)) {
            finishWith(RESULT_FAIL, "微信支付调起失败");
        }
    }

    @Override
    public void onBackPressed() {
        // Back press is reported as a user cancel (816) rather than the default RESULT_CANCELED.
        finishWith(RESULT_CANCEL, "您取消了支付");
    }

    /**
     * 设置结果码 (及 "data" 说明) 并关闭; 只生效一次.
     */
    private void finishWith(int resultCode, String message) {
        // Only isFinishing is checked, so whichever of receiver, back press or failure path comes
        // first decides the result.
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        if (message != null) {
            data.putExtra("data", message);
        }
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
        if (api != null) {
            api.detach();
        }
        super.onDestroy();
    }
}
