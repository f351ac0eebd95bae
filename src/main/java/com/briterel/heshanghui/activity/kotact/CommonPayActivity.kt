/*
 * Shows the order price from the "param" map passed in the intent, lets the user pick one of two
 * pay methods, and forwards the map with the choice added to DoPayActivity. Whatever DoPayActivity
 * returns under request code 100 is relayed to this activity's caller, and then the screen closes.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melneno.seaage.R
import com.briterel.heshanghui.base.BaseTitleActivity

/**
 * 通用支付Activity
 */
class CommonPayActivity : BaseTitleActivity() {
    /**
     * Holds 1 or 2 and is set by selectPay; it stays 1 if the user taps neither option.
     */
    private var payMethod = 1
    private lateinit var tvPrice: TextView
    private lateinit var aliBtn: View
    private lateinit var wxBtn: View
    private lateinit var aliIv: ImageView
    private lateinit var wxIv: ImageView
    private lateinit var payBtn: View
    override fun getLayoutId()=R.layout.activity_commom_pay

    override fun initView() {
        val param = intent.getSerializableExtra("param") as HashMap<String, Any>
        aliBtn = findViewById(R.id.ll_alipay)
        aliIv = findViewById(R.id.iv_zhifubao)
        wxIv = findViewById(R.id.iv_weixin)
        wxBtn=findViewById(R.id.ll_weixin)
        payBtn=findViewById(R.id.tv_sure)
        tvPrice=findViewById(R.id.tv_price)
        tvPrice.text=String.format("\uFFE5%.2f",param["Price"])
        aliBtn.setOnClickListener { selectPay(1) }
        wxBtn.setOnClickListener { selectPay(2) }
        payBtn.setOnClickListener {
            // "type" is overwritten only when the caller already put it in the map, while PayType
            // is always written. Each tap starts a new DoPayActivity.
            if (param.containsKey("type"))
                param["type"] = payMethod
            param["PayType"] = payMethod
            startActivityForResult(Intent(this, DoPayActivity::class.java).putExtra("param", param), 100)
        }
    }
    private fun selectPay(type: Int) {
        payMethod = type
        // The two icons always show the opposite state, so exactly one appears checked.
        aliIv.setImageResource(if (payMethod == 1) R.drawable.icon_checked else R.drawable.icon_checkno)
        wxIv.setImageResource(if (payMethod == 2) R.drawable.icon_checked else R.drawable.icon_checkno)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            when (resultCode) {
                // Only these three codes are copied to the caller. Any other code closes the
                // screen without calling setResult, so the caller receives RESULT_CANCELED.
                802 -> setResult(resultCode,data)
                816 -> setResult(resultCode,data)
                824 -> setResult(resultCode,data)
            }
            finish()
        }
    }
}
