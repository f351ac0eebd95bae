/*
 * Reads the "param" map, requests order data from param["url"] and opens a pay screen chosen by
 * PayType: 1 opens AlipayClientActivity and 2 opens WechatPayActivity. Maps that carry a
 * NoParamGet key are sent through CardRequest, and all others through NewNetRequest. The two paths
 * mirror each other, except that CardRequest has no login callback returning 816. Every handled
 * outcome ends with setResult and finish, either straight from a request callback or after the
 * launched pay screen returns under request code 100. A Price equal to 0.0f skips the pay screen
 * and returns 802 at once.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.Intent
import android.widget.Toast

import com.melneno.seaage.R
import com.google.gson.Gson
import com.briterel.heshanghui.base.BaseActivity
import com.briterel.heshanghui.model.WechatPayModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.paymodule.AlipayClientActivity
import com.briterel.heshanghui.paymodule.Wechat
import com.briterel.heshanghui.paymodule.WechatPayActivity
import com.briterel.heshanghui.util.LogUtil

/**
 * 发起支付Activity
 */
class DoPayActivity : BaseActivity() {
    override fun getLayoutId()=R.layout.activity_payment_dialog

    override fun initView() {
        val param = intent.getSerializableExtra("param") as HashMap<String, Any>
        // Only whether the key is present matters; its value is never read.
        if (param.containsKey("NoParamGet")) {
            doNoParamGet(param)
        } else {
            doParamGet(param)
        }
    }

    private fun doParamGet(param: HashMap<String, Any>) {
        val payType=param["PayType"]
        // payType is typed Any?, so this is an equals check against a boxed Int. A PayType other
        // than 1 or 2 starts no request and never calls finish.
        if (payType==1) {
            NewNetRequest<Any>().queryString(param["url"].toString(), param, object : NewNetRequest.OnQueryStringListener {
                override fun login(err: String) {
                    // The login callback ends with 816 and attaches no data intent.
                    setResult(816)
                    finish()
                }

                // The response string is passed unchanged to AlipayClientActivity as the "alipay"
                // extra.
                override fun success(aliPayStr: String) {
                    // The !! throws if Price is missing. Because the value is boxed, equals
                    // matches only a Float that is 0.0, so for example a Double 0.0 goes on to the
                    // pay screen.
                    if (param["Price"]!! == 0.0f){
                        setResult(802)
                        finish()
                    } else {
                        val intent = Intent()
                        intent.setClass(this@DoPayActivity, AlipayClientActivity::class.java)
                        intent.putExtra("alipay", aliPayStr)
                        startActivityForResult(intent, 100)
                    }
                }

                override fun fail(err: String) {
                    // The error text travels back under the "data" extra. Each Activity up the
                    // chain relays it as it is.
                    setResult(824, Intent().putExtra("data", err))
                    finish()
                }
            })
        } else if (payType==2) {
            NewNetRequest<Any>().queryModel(param["url"].toString(), WechatPayModel::class.java, param, object : NewNetRequest.OnQueryModelListener<WechatPayModel> {
                override fun login(err: String) {
                    setResult(816)
                    finish()
                }

                override fun success(wechatPayModel: WechatPayModel) {
                    if (param["Price"]!! == 0.0f){
                        setResult(802)
                        finish()
                    } else {
                        val wechat = Wechat()
                        // The fields are copied one to one into a Wechat object, which is passed
                        // as the "wechat" extra; the model's Package field maps to packages.
                        wechat.appid = wechatPayModel.appid
                        wechat.partnerid = wechatPayModel.partnerid
                        wechat.prepayid = wechatPayModel.prepayid
                        wechat.packages = wechatPayModel.Package
                        wechat.noncestr = wechatPayModel.noncestr
                        wechat.timestamp = wechatPayModel.timestamp
                        wechat.sign = wechatPayModel.sign
                        LogUtil.d("TAG", wechat.toString())
                        val intent = Intent()
                        intent.setClass(this@DoPayActivity, WechatPayActivity::class.java)
                        intent.putExtra("wechat", wechat)
                        startActivityForResult(intent, 100)
                    }
                }

                override fun fail(err: String) {
                    setResult(824, Intent().putExtra("data", err))
                    finish()
                }
            })
        }
    }

    private fun doNoParamGet(param: HashMap<String, Any>) {
        val payType=param["PayType"]
        if (payType==1) {
            CardRequest().queryString(param["url"].toString(),param,object : CardRequest.OnStringListener {
                override fun onSuccess(response: String, err: String) {
                    if (param["Price"]!! == 0.0f){
                        setResult(802)
                        finish()
                    } else {
                        val intent = Intent()
                        intent.setClass(this@DoPayActivity, AlipayClientActivity::class.java)
                        intent.putExtra("alipay", response)
                        startActivityForResult(intent, 100)
                    }
                }

                override fun onFail(err: String) {
                    setResult(824, Intent().putExtra("data", err))
                    finish()
                }
            })
        } else if (payType==2) {
            // This is a local class so its callbacks can reach param and the activity. It holds no
            // state, so creating a new instance for each callback below is harmless.
            class OnWeChatModelListener : CardRequest.OnModelListener<WechatPayModel> {

                override fun onSuccess(wechatPayModel: WechatPayModel, err: String) {
                    if (param["Price"]!! == 0.0f){
                        setResult(802)
                        finish()
                    } else {
                        val wechat = Wechat()
                        wechat.appid = wechatPayModel.appid
                        wechat.partnerid = wechatPayModel.partnerid
                        wechat.prepayid = wechatPayModel.prepayid
                        wechat.packages = wechatPayModel.Package
                        wechat.noncestr = wechatPayModel.noncestr
                        wechat.timestamp = wechatPayModel.timestamp
                        wechat.sign = wechatPayModel.sign
                        LogUtil.d("TAG", wechat.toString())
                        val intent = Intent()
                        intent.setClass(this@DoPayActivity, WechatPayActivity::class.java)
                        intent.putExtra("wechat", wechat)
                        startActivityForResult(intent, 100)
                    }
                }

                override fun onFail(err: String) {
                    setResult(824, Intent().putExtra("data", err))
                    finish()
                }

            }
            val request = CardRequest()
            // Parse the raw response into the WeChat pay model before handing it on
            request.onRequestListener = object : CardRequest.OnRequestListener {
                override fun onSuccess(response: Any, err: String) {
                    // Gson returns null for an empty response body, so the !! throws in that case
                    // instead of reaching onSuccess.
                    val requestModel= Gson().fromJson(response.toString(), WechatPayModel::class.java)!!
                    OnWeChatModelListener().onSuccess(requestModel,err)
                }
                override fun onFail(err: String) {
                    OnWeChatModelListener().onFail(err)
                }
            }
            // This runs after onRequestListener is assigned, so the parsing callback is in place
            // before the request starts.
            request.realRequest(param["url"].toString(),param)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            when (resultCode) {
                // Codes 802 and 816 pass straight through to CommonPayActivity, which relays them
                // again.
                802 -> setResult(resultCode,data)
                816 -> setResult(resultCode,data)
                // Code 824 shows a toast before passing the code and its data on. Any other code
                // finishes without a result, so the caller sees RESULT_CANCELED.
                824 -> {
                    Toast.makeText(this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show()
                    setResult(resultCode,data)
                 }
            }
            finish()
        }
    }
}
