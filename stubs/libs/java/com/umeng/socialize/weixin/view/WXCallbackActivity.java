// Stand-in for the Umeng share/login SDK (com.umeng.umsdk, class
// com.umeng.socialize.weixin.view.WXCallbackActivity), a library no registry serves. Plain stand-in
// written from the app's call sites, not the library's code.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat calls back into after a sign-in or share. No WeChat app runs here, so no
 * message from it can arrive: the screen closes at once, and a request or response handed to
 * {@link #onReq}/{@link #onResp} also closes it.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes without reading the intent; Umeng's screen first hands WeChat's reply on.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
