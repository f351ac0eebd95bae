/*
 * Receives callbacks from the WeChat open SDK through Umeng's WXCallbackActivity base. onCreate,
 * onNewIntent and onReq only pass through to the base class. onResp logs the response fields, and
 * also logs extMsg for mini-program launch responses. It then calls the base onResp so the
 * library's own handling still runs.
 */
package com.melneno.seaage.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.briterel.heshanghui.util.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
   
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
   
    public void onReq(BaseReq req) {
        super.onReq(req);
    }
   
    public void onResp(BaseResp resp) {
        Log.d("SS","onResp: ");
        Log.i("endingocean", "onResp-----" + resp.errStr);
        Log.i("endingocean", "onResp-----" + resp.openId);
        Log.i("endingocean", "onResp-----" + resp.transaction);
        Log.i("endingocean", "onResp-----" + resp.errCode);
        Log.i("endingocean", "onResp-----" + resp.getType());

        int errCode = resp.errCode;
        LogUtil.d("log",resp.errCode+"");
        // The cast to WXLaunchMiniProgram.Resp is valid only after this type check.
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProgramResp.extMsg;

            LogUtil.d("log",extraData);
        }


        // Placed last so that logging happens first and the library still gets every response.
        super.onResp(resp);
    }
}
