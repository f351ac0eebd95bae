/*
 * Registers the app with WeChat on the IntentService worker thread. Each start call creates a
 * fresh IWXAPI and registers again, and the service stops itself once onHandleIntent returns.
 */
package com.briterel.heshanghui.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.briterel.heshanghui.constant.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 用户同意隐私协议后做的初始化 (在后台线程): 向微信注册本应用, 供微信登录与支付使用.
 */
public class InitService extends IntentService {

    public InitService() {
        super("InitService");
    }

    public static void start(Activity activity) {
        activity.startService(new Intent(activity, InitService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The true argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constants.AppID_WEIXIN, true);
        api.registerApp(Constants.AppID_WEIXIN);
    }
}
