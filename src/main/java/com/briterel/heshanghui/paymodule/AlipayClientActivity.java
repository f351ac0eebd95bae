/*
 * Runs one Alipay payment per launch. The order string goes to payV2 on a worker thread, and the
 * returned map is posted back to the UI thread. There, handleResult turns it into a result code
 * that finishWith returns before closing the activity.
 */
package com.briterel.heshanghui.paymodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: 把 Intent 的 "alipay" 订单串交给支付宝 SDK 的 PayTask (在后台线程),
 * 按 resultStatus 交回结果码: "9000" → 802 支付成功, "6001" → 816 用户取消,
 * 其它 → 824 失败 (附 "data" 说明).
 */
public class AlipayClientActivity extends Activity {
    private static final int RESULT_PAID = 802;
    private static final int RESULT_CANCEL = 816;
    private static final int RESULT_FAIL = 824;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String orderInfo = getIntent().getStringExtra("alipay");
        // A missing or empty order string ends at once with 824, before any thread starts.
        if (TextUtils.isEmpty(orderInfo)) {
            finishWith(RESULT_FAIL, "支付宝订单为空");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(AlipayClientActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result);
                    }
                });
            }
        }, "alipay-pay").start();
    }

    private void handleResult(Map<String, String> result) {
        // A null map is treated like an unknown status, so it ends as 824 with the generic failure
        // text.
        String status = result == null ? null : result.get("resultStatus");
        String memo = result == null ? null : result.get("memo");
        if ("9000".equals(status)) {
            finishWith(RESULT_PAID, null);
        } else if ("6001".equals(status)) {
            finishWith(RESULT_CANCEL, "您取消了支付");
        } else if ("8000".equals(status)) {
            finishWith(RESULT_FAIL, "支付结果确认中");
        } else {
            finishWith(RESULT_FAIL, TextUtils.isEmpty(memo) ? "支付失败" : memo);
        }
    }

    /**
     * 设置结果码 (及 "data" 说明) 并关闭; 只生效一次.
     */
    private void finishWith(int resultCode, String message) {
        // Stops the result from being set twice or after the activity is destroyed, for instance
        // when payV2 returns late.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent data = new Intent();
        if (message != null) {
            data.putExtra("data", message);
        }
        setResult(resultCode, data);
        finish();
    }
}
