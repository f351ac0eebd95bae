/*
 * Shows a top-up screen for one card: it reads a SeaCardInfoModel from the launching intent, fills
 * the header from that model and from stored preferences, then loads price options for the stored
 * phone number into a selectable list. The chosen price lives in mianzhi. It is set to the first
 * option once the list loads, and again on each tap. The top-up button checks that a phone number
 * exists and that a stored flag is true before opening a confirmation dialog, which either leads
 * to card management or passes mianzhi to the pay screen. initView's order matters: views must be
 * found before initHead and the adapter dereference them, and the adapter must exist before
 * requestBalance's callback notifies it.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melneno.seaage.R
import com.briterel.heshanghui.activity.LiuLiangKaPayActivity
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity
import com.briterel.heshanghui.adapter.CommonAdapter
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter
import com.briterel.heshanghui.adapter.ViewHolder
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.model.kotlin.SeaCardInfoModel
import com.briterel.heshanghui.model.kotlin.SeaCardPrice
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.getPhoneNum

import java.util.ArrayList
import java.util.HashMap

class SeaCardBalanceActivity : BaseTitleActivity() {

    private var model: SeaCardInfoModel? = null
    private var liuliangbaoCzSsid2: TextView? = null
    private var recycler: RecyclerView? = null
    private var tvInfo: TextView? = null
    private var liuliangKaCzBtn: Button? = null
    private val modelList: ArrayList<SeaCardPrice> = ArrayList<SeaCardPrice>()
    /**
     * Selected price in the same unit as SeaCardPrice.mlPrice. It stays 0f until options load, and
     * it is the value sent to the pay screen as "price".
     */
    private var mianzhi: Float=0f
    private var webView: WebView? = null
    private var newCardSsid: TextView?=null
    private var newCardUsed: TextView?=null
    private var newCardICCID: TextView?=null
    private var newCardStateTxt: TextView?=null
    private var newCardSmLl: LinearLayout?=null
    private var newCardSmTxt: TextView?=null
    private var newCardoperatorTxt: TextView?=null
    private var newCardoperatorLL: LinearLayout?=null
    private var newCardChangeLL:LinearLayout?=null
    private var liuliangKa_cur_txt:TextView?=null
    private var aboutFlowLl:LinearLayout?=null
    private var liuliangKa_used_txt:TextView?=null
    private var liuliangKa_next_txt:TextView?=null
    private lateinit var adapter: CommonAdapter<SeaCardPrice>

    override fun initView() {
        this.mTvTitle.text="余额充值"
        // The launching intent must carry a SeaCardInfoModel under "bean". The cast is to a
        // non-null type, so a missing extra throws here.
        model = intent.getSerializableExtra("bean") as SeaCardInfoModel
        findViewByIds()
        initHead()
        initAdapter()
        requestBalance()
        liuliangKaCzBtn!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                        // An empty phone number shows the bind-card message, and the
                        // "phoneNumbindPhone" flag is not checked. A non-empty number with the
                        // flag false shows the real-name message instead.
                        if (getPhoneNum() != "") {
                            if (LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                                showCzDialog()
                            } else {
                                displayMessage("请先实名")

                            }
                        } else {
                            displayMessage("请先绑定流量卡")

                        }
            }

        })
    }
/**
 * Starts at 0 so the first row is highlighted. This matches requestBalance, which also takes the
 * first option's price as mianzhi.
 */
private var selectIndex:Int=0;
    private fun initAdapter() {
        adapter= object : CommonAdapter<SeaCardPrice>(this@SeaCardBalanceActivity,R.layout.recycleritem_yue_cz,modelList){
            override fun convert(holder: ViewHolder, mianzhi: SeaCardPrice, position: Int) {

                val R_recycler_yue_cz_LL=holder.itemView.findViewById<LinearLayout>(R.id.recycler_yue_cz_LL)
                val R_recycler_yue_cz_txt_money=holder.itemView.findViewById<TextView>(R.id.recycler_yue_cz_txt_money)
                // highlight the currently selected denomination
                if(selectIndex==position){
                    R_recycler_yue_cz_txt_money.setTextColor(resources.getColor(R.color.white))
                    R_recycler_yue_cz_LL.setBackgroundResource(R.drawable.llb_cz_recycleritem_select)
                }else{
                    R_recycler_yue_cz_txt_money.setTextColor(resources.getColor(R.color.colorTabBlue))
                    R_recycler_yue_cz_LL.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal)
                }

                // Two decimals with a yuan sign, e.g. mlPrice 50.0 becomes "￥50.00".
                val txtPrice =  String.format("￥%.2f", mianzhi.mlPrice)
                holder.setText(R.id.recycler_yue_cz_txt_money, txtPrice)
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // -1 is RecyclerView.NO_POSITION, reported for a holder no longer bound to an
                // item. Using it would make modelList.get throw.
                if (position == -1) {
                    return
                }
                selectIndex=position
                // Rebinds every row so convert clears the old highlight and applies the new one.
                // Refreshing only the tapped row would leave two rows highlighted.
                adapter.notifyDataSetChanged()

                mianzhi=modelList.get(position).mlPrice

            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false

            }

        })
        recycler!!.adapter=adapter

    }

    private fun initHead() {
        // Only type "0" shows the usage section (total, next, used sizes). Any other value hides
        // the whole block.
        if (model!!.mlType.equals("0")){
            aboutFlowLl!!.visibility=View.VISIBLE
            liuliangKa_cur_txt!!.text = model!!.mlAllSize
            liuliangKa_next_txt!!.text = model!!.mlNextSize
            liuliangKa_used_txt!!.text = model!!.mlUsedSize
        }else{
           aboutFlowLl!!.visibility=View.GONE

        }

        // The ICCID and number fields both show the same stored "phoneNum" preference, with an
        // empty string when it is absent.
        newCardICCID!!.text = LD_PreferencesUtil.getStringData("phoneNum", "");
        newCardSsid!!.text=LD_PreferencesUtil.getStringData("phoneNum", "");
        newCardStateTxt!!.text=model!!.mlStatus
        newCardSmTxt!!.text=model!!.mlShiming;
        // Balance is shown as a string with a yuan prefix, e.g. mlBalance "12.5" gives "余额：￥12.5".
        newCardUsed!!.text="余额：￥"+model!!.mlBalance
        newCardoperatorTxt!!.text=model!!.mlISP;


    }

    private fun findViewByIds() {
        liuliangbaoCzSsid2 = findViewById<TextView>(R.id.liuliangbao_cz_ssid2)
        recycler = findViewById<RecyclerView>(R.id.recycler)
        tvInfo = findViewById<TextView>(R.id.tv_info)
        liuliangKaCzBtn = findViewById<Button>(R.id.liuliangKa_cz_btn)
        webView = findViewById<WebView>(R.id.webView)
        newCardSsid=findViewById<TextView>(R.id.liuliangKa_ssid)
        newCardUsed=findViewById<TextView>(R.id.liuliangKa_used)
        newCardICCID=findViewById<TextView>(R.id.liuliangKa_ICCID)
        newCardChangeLL=findViewById<LinearLayout>(R.id.liuliangKa_change_LL)
        newCardStateTxt=findViewById<TextView>(R.id.liuliangKa_state_txt)
        newCardSmLl=findViewById<LinearLayout>(R.id.liuliangKa_sm_Ll)
        newCardSmTxt=findViewById<TextView>(R.id.liuliangKa_sm_txt)
        newCardoperatorLL=findViewById<LinearLayout>(R.id.liuliangKa_operator_Ll)
        newCardoperatorTxt=findViewById<TextView>(R.id.liuliangKa_operator_txt)
        liuliangKa_cur_txt=findViewById(R.id.liuliangKa_cur_txt)as TextView
        aboutFlowLl=findViewById<LinearLayout>(R.id.aboutFlowLl)
        liuliangKa_used_txt=findViewById<TextView>(R.id.liuliangKa_used_txt)
        liuliangKa_next_txt=findViewById<TextView>(R.id.liuliangKa_next_txt)

        // The second number field reads getPhoneNum(), the same value the top-up checks and the
        // price request use.
        liuliangbaoCzSsid2!!.text = getPhoneNum()
        // The change-card row is hidden on this screen, so switching cards goes through the
        // dialog's other button instead.
        newCardChangeLL!!.visibility=View.GONE
    }

    private fun requestBalance() {
        // A progress dialog opens before the request, and both onSuccess and onFail dismiss it.
        dialogShow()
        val request = CardRequest()
        val params = HashMap<String, Any>()
        // Price options are requested for the current phone number under the "cardno" key.
        params.put("cardno", com.briterel.heshanghui.util.getPhoneNum())
        request.queryList("Transfer/LotmlPriceList", params, SeaCardPrice::class.java, object : CardRequest.OnListListener<SeaCardPrice> {
            override fun onSuccess(t: List<SeaCardPrice>, err: String) {
                dialogDismiss()
                // An empty result leaves the list blank and mianzhi at 0f.
                if (t.isEmpty()){
                    return
                }
                // The first option's price is preselected so a tap on the top-up button has a
                // value even if the user picks nothing.
                mianzhi=t.get(0).mlPrice
                t.get(0).isSelect=true
                // Items are appended to modelList, the same list the adapter was built on, so
                // notifyDataSetChanged is enough to display them. The list is never cleared, so
                // each call adds to what is already there.
                for (i in 0..t.size-1){

                    modelList.add(t.get(i))
                }
                adapter.notifyDataSetChanged()
            }

            override fun onFail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }

        })

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_sea_card_balance
    }

    private fun showCzDialog() {

        // The inflated view is passed to LD_DialogUtil as the dialog's body, and its text repeats
        // the phone number so the user can confirm the card before paying.
        val czDgView = LayoutInflater.from(this@SeaCardBalanceActivity).inflate(R.layout.view_czdialog, null, false)
        val dialogTxt = czDgView.findViewById<TextView>(R.id.showContent)
        dialogTxt.text = "您当前充值的卡号是：" + com.briterel.heshanghui.util.getPhoneNum() + "，请仔细核对卡号，充值成功后将无法帮助到您转移或退款。"
        // The "更改卡号" action opens LiuliangbaoGLActivity and finishes this screen. "继续充值" starts
        // LiuLiangKaPayActivity with mianzhi as a Float "price" extra and keeps this screen on the
        // back stack.
        LD_DialogUtil.showDialog(this@SeaCardBalanceActivity, "提示", czDgView, "更改卡号", DialogInterface.OnClickListener { dialog, which ->
            startActivity(Intent(this@SeaCardBalanceActivity, LiuliangbaoGLActivity::class.java ))
            finish()
        }, "继续充值", DialogInterface.OnClickListener { dialog, which ->
            startActivity(Intent(this@SeaCardBalanceActivity, LiuLiangKaPayActivity::class.java).putExtra("price", mianzhi))
        })


    }

}
