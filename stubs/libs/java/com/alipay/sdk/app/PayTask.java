/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaysdk), which no package registry serves.
 * It is a billing stand-in: it never talks to Alipay and answers "unpaid" (resultStatus "6001",
 * user cancelled) unless a test's own call switches it to paid with PayTask.setPaid(true),
 * after which it answers resultStatus "9000" (paid). Only the members the app calls are here.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Test hook: true makes every later payment answer paid ("9000"), false (the default) cancelled ("6001").
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Pays the given order string; like the real SDK, blocks and must not run on the main thread.
     * Answers a map with "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Ignores both arguments and opens no pay screen, unlike the Alipay SDK.
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
