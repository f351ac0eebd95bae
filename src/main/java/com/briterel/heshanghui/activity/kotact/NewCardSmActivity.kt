/*
 * Shows a form for completing real-name registration of the card returned by getPhoneNum(), next
 * to HTML instructions fetched from the system-info endpoint and rendered in a WebView. Text
 * watchers copy each field into a string property, and the click handler checks those properties
 * before choosing a CardRequest submission by LoginInfoUtil.getCardType(). Type 1 posts to
 * EcShimingApi; every other type posts to LotmlShiming with the extra code. For type 2 a code row
 * is revealed, whose send button calls LotmlSendCode and then runs a 60-second countdown. Both
 * submissions store the outcome under the "phoneNumbindPhone" preference, and on success they
 * close the screen and post a LiuliangKaRefreshEvent.
 */
package com.briterel.heshanghui.activity.kotact

import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.melneno.seaage.R
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.NEWURLAPI
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent
import com.briterel.heshanghui.model.SystemInfoModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.LoginInfoUtil
import com.briterel.heshanghui.util.SimpleTextWatcher
import com.briterel.heshanghui.util.SomeUtil
import com.briterel.heshanghui.util.getPhoneNum

import org.greenrobot.eventbus.EventBus

class NewCardSmActivity : BaseTitleActivity(), View.OnClickListener {

    private lateinit var webView: WebView
    private lateinit var liuliangbaoSmSumbit: Button
    private lateinit var liuliangbaoSmTel: EditText
    private lateinit var liuliangbaoSmSid: EditText
    private lateinit var liuliangbaoSmName: EditText
    private lateinit var liuliangbaoSmSsid: TextView
    private lateinit var liuliangbao_getcode: LinearLayout
    private lateinit var liuliangbao_sm_yzm: EditText
    private lateinit var liuliangbao_sm_getYzm: TextView
    /**
     * name, sid, tel and yzm hold the latest text of their fields and are written only by the
     * watchers in initEdit. Validation and request bodies read these copies, not the views, so a
     * field that was never edited stays "".
     */
    private var name = ""
    private var sid = ""
    private var tel = ""
    private var yzm = ""
    /**
     * Runs for 60500 ms with a tick each second, so the first tick shows 60500 / 1000 = 60 as
     * "60s" even after a few milliseconds have passed. It is started only after a code is sent
     * successfully, which also disables the button; onFinish restores the label and enables the
     * button again.
     */
    private var downTimer: CountDownTimer = object : CountDownTimer(60500, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            liuliangbao_sm_getYzm.text = (millisUntilFinished / 1000).toString() + "s"
        }

        override fun onFinish() {
            liuliangbao_sm_getYzm.setText("获取验证码")
            liuliangbao_sm_getYzm.setEnabled(true)
        }
    }

    /**
     * The views must be bound by findViewsById before any lateinit field is used. The code row is
     * made visible only for card type 2; otherwise it keeps its layout visibility. The
     * instructions are requested last.
     */
    override fun initView() {
        findViewsById()
        mTvTitle.setText("流量卡实名")
        liuliangbaoSmSsid.setText(getPhoneNum())
        liuliangbaoSmSumbit.text="确认实名"
        initEdit()
        if (LoginInfoUtil.getCardType() == 2) {
            liuliangbao_getcode.setVisibility(View.VISIBLE)
        }
        requestSmInfo()
    }

    private fun findViewsById() {
        liuliangbaoSmSsid = findViewById<TextView>(R.id.liuliangbao_sm_ssid)
        liuliangbaoSmName = findViewById<EditText>(R.id.liuliangbao_sm_name)
        liuliangbaoSmSid = findViewById<EditText>(R.id.liuliangbao_sm_sid)
        liuliangbaoSmTel = findViewById<EditText>(R.id.liuliangbao_sm_tel)
        liuliangbaoSmSumbit = findViewById<Button>(R.id.liuliangbao_sm_sumbit)
        liuliangbao_getcode = findViewById<LinearLayout>(R.id.liuliangbao_getcode)
        liuliangbao_sm_yzm = findViewById<EditText>(R.id.liuliangbao_sm_yzm)
        liuliangbao_sm_getYzm = findViewById<TextView>(R.id.liuliangbao_sm_getYzm)
        webView = findViewById<WebView>(R.id.webView)
        // Submit goes through onClick, which matches on the view id, while the code button calls
        // getCode directly.
        liuliangbaoSmSumbit.setOnClickListener(this)
        liuliangbao_sm_getYzm.setOnClickListener { view -> getCode() }
    }

    private fun getCode() {
        // Uses the same phone checks as submit: an empty number or one rejected by
        // SomeUtil.isMobileNum sets an error on the phone field, and no request is sent.
        if (tel == "") {
            liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"))
            return
        }
        if (!SomeUtil.isMobileNum(tel)) {
            liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"))
            return
        }
        // On success the button is disabled and the countdown starts, so no new code can be
        // requested until it finishes. On failure the message is shown and the button stays
        // enabled.
        CardRequest.getIns().queryString("Transfer/LotmlSendCode", hashMapOf("phone" to tel),
                object : CardRequest.OnStringListener {
                    override fun onSuccess(response: String, err: String) {
                        liuliangbao_sm_getYzm.isEnabled = false
                        downTimer.start()
                    }

                    override fun onFail(err: String) {
                        displayMessage(err)
                    }
                })

    }

    private fun requestSmInfo() {
        // The progress dialog is dismissed on all three outcomes; login and fail do nothing else,
        // so the WebView stays empty.
        dialogShow()
        NewNetRequest<SystemInfoModel>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel::class.java, HashMap<String, Any>(), object : NewNetRequest.OnQueryModelListener<SystemInfoModel> {
            override fun success(systemInfoModel: SystemInfoModel) {
                dialogDismiss()
                // The check comes after the dialog is dismissed, so the WebView is not touched
                // once the activity has been destroyed.
                if (isDestroy)
                    return

                // A null instruction field loads an empty page.
                webView.loadDataWithBaseURL(null, systemInfoModel._liuliankashiming ?: "", "text/html", "utf-8", null)

            }

            override fun login(err: String) {
                dialogDismiss()
            }

            override fun fail(err: String) {
                dialogDismiss()
            }
        })
    }

    private fun initEdit() {
        // Each edit copies the whole current text into the property; the other two callbacks are
        // left empty.
        liuliangbaoSmName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                name = editable.toString()
            }
        })
        liuliangbaoSmSid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                sid = editable.toString()
            }
        })
        liuliangbaoSmTel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                tel = editable.toString()
            }
        })
        // Only afterTextChanged is overridden; yzm takes the full text of the code field.
        liuliangbao_sm_yzm.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                yzm = s.toString()
            }
        })
    }

    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_card_sm
    }

    /**
     * Sends the card under "Iccid" and uses a new CardRequest instance instead of getIns(). No
     * code is included, even if the code row is visible.
     */
    private fun llkSubmitSm() {
        dialogShow()
        val request = CardRequest()
        val map = HashMap<String, Any>()
        map["Iccid"] = getPhoneNum()
        map["Name"] = name
        map["IdNum"] = sid
        map["Phone"] = tel
        request.queryString("Transfer/EcShimingApi", map, object : CardRequest.OnStringListener {
            override fun onSuccess(response: String, err: String) {
                dialogDismiss()
                displayMessage("实名成功")
                // finish() comes before the preference is saved and the event is posted, but both
                // still run because they are in the same callback.
                finish()
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true)
                EventBus.getDefault().post(LiuliangKaRefreshEvent())
            }

            override fun onFail(err: String) {
                // A failed attempt writes false, which overwrites a true left by an earlier
                // success.
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
                dialogDismiss()
                displayMessage(err)
            }
        })
    }

    override fun onClick(view: View?) {
        // Checks run in order: name, sid, tel, then phone format, and the first failure returns.
        // For example, with name "A" and sid "" the error appears on the ID field and tel is not
        // checked.
        when (view?.id) {
            R.id.liuliangbao_sm_sumbit -> {
                if (name == "") {
                    liuliangbaoSmName.setError(Html.fromHtml("<font color='white'>请输入您的真实姓名</font>"))
                    return
                }
                if (sid == "") {
                    liuliangbaoSmSid.setError(Html.fromHtml("<font color='white'>请输入您的身份证号码</font>"))
                    return
                }
                if (tel == "") {
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>请输入您的手机号码</font>"))
                    return
                }
                if (!SomeUtil.isMobileNum(tel)) {
                    liuliangbaoSmTel.setError(Html.fromHtml("<font color='white'>请输入正确的手机号码</font>"))
                    return
                }
                // Only type 1 goes to llkSubmitSm; every other value, including 2, goes to
                // seaCardSubmitSm.
                if (LoginInfoUtil.getCardType() == 1) {
                    llkSubmitSm()
                } else {
                    seaCardSubmitSm()

                }
            }
        }
    }

    /**
     * Follows the same flow as llkSubmitSm, but with lowercase keys, the card under "cardno", and
     * an added "code" from yzm. That code is "" if the code field was never filled in.
     */
    private fun seaCardSubmitSm() {
        dialogShow()
        val request = CardRequest()
        val map = HashMap<String, Any>()
        map["cardno"] = getPhoneNum()
        map["name"] = name
        map["idcard"] = sid
        map["phone"] = tel
        map["code"] = yzm
        request.queryString("Transfer/LotmlShiming", map, object : CardRequest.OnStringListener {
            override fun onSuccess(response: String, err: String) {
                dialogDismiss()
                displayMessage("实名成功")
                finish()
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true)
                EventBus.getDefault().post(LiuliangKaRefreshEvent())
            }

            override fun onFail(err: String) {
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
                dialogDismiss()
                displayMessage(err)
            }
        })
    }

    companion object {
        private val TAG = "LiuliangbaoSmActivity"
    }
}
