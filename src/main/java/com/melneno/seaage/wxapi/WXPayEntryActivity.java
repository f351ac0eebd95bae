/*
 * Receives WeChat payment results. It registers an IWXAPI with Constants.AppID_WEIXIN and hands
 * each incoming intent to the SDK, which calls onResp. onResp sends this app's receivers a
 * "we.chat.pay" broadcast whose errCode is one of only three values: ERR_OK, ERR_COMM or
 * ERR_USER_CANCEL. It then closes the screen.
 */
package com.melneno.seaage.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.briterel.heshanghui.constant.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // init must run here, because onNewIntent uses api without creating it.
        init();

    }

    public void init(){
        api = WXAPIFactory.createWXAPI(this, Constants.AppID_WEIXIN);
        api.handleIntent(getIntent(), this);
    }
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent means getIntent returns the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    public void onReq(BaseReq req) {}

    public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://支付成功
                // setPackage limits delivery to receivers inside this app.
                sendBroadcast(new Intent("we.chat.pay").setPackage(getPackageName()).putExtra("errCode",BaseResp.ErrCode.ERR_OK));
                break;
            case BaseResp.ErrCode.ERR_COMM://支付失败
                sendBroadcast(new Intent("we.chat.pay").setPackage(getPackageName()).putExtra("errCode",BaseResp.ErrCode.ERR_COMM));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://支付取消
                sendBroadcast(new Intent("we.chat.pay").setPackage(getPackageName()).putExtra("errCode",BaseResp.ErrCode.ERR_USER_CANCEL));
                break;
            // Any other code is reported as a failure. For example, an auth-denied response
            // arrives as ERR_COMM.
            default:
                sendBroadcast(new Intent("we.chat.pay").setPackage(getPackageName()).putExtra("errCode",BaseResp.ErrCode.ERR_COMM));
                break;
        }

        // The screen closes after every result, since it is not shown to the user.
        finish();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and is consumed; every other key gets the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            try{
                finish();// 返回键
                return true;
            }catch(Exception e){}
        }

        return super.onKeyDown(keyCode, event);
    }


}
