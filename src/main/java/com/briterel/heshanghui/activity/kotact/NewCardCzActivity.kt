/*
 * Shows a card's status and balance and lets the user buy a package for it, paid from that
 * balance. initView fills the header from the CardInfoModel passed in the intent, builds the grid
 * adapter over tempData, then loads an HTML notice into the WebView and the package list. The
 * package list is split into three lists, and the tabs copy one of them into tempData for display.
 * Tapping a grid item sets selectModel. The buy button checks the selection and balance, asks for
 * a password in a dialog, and calls goRecharge. After a successful recharge the screen posts a
 * refresh event and reloads the card info through onLoad.
 */
package com.briterel.heshanghui.activity.kotact

import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melneno.seaage.R
import com.google.gson.Gson
import com.briterel.heshanghui.adapter.CommonAdapter
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter
import com.briterel.heshanghui.adapter.ViewHolder
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.NEWURLAPI
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent
import com.briterel.heshanghui.model.SystemInfoModel
import com.briterel.heshanghui.model.kotlin.CardInfoModel
import com.briterel.heshanghui.model.kotlin.CardPackageModel
import com.briterel.heshanghui.model.kotlin.PackageModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.util.LD_SystemUtils
import com.briterel.heshanghui.util.LogUtil
import com.briterel.heshanghui.util.getPhoneNum

import org.greenrobot.eventbus.EventBus

class NewCardCzActivity : BaseTitleActivity() {
    private lateinit var recyclerPackage: RecyclerView // 套餐列表
    private lateinit var liuliangKaCzBtn: Button
    private lateinit var liuliangKaSsid: TextView
    private lateinit var liuliangKaUsed: TextView
    private lateinit var liuliangKaChangeLL: LinearLayout
    private lateinit var liuliangKaStateTxt: TextView
    private lateinit var liuliangKaSmTxt: TextView
    private lateinit var liuliangbaoCzSsid2: TextView
    private lateinit var tvInfo: TextView
    private lateinit var webView: WebView
    private lateinit var tvResultInfo: TextView

    lateinit var adapter: CommonAdapter<PackageModel>
    /**
     * The package the user has tapped, or null when nothing is chosen; switch_ resets it to null
     * so a choice never carries over to another tab.
     */
    private var selectModel: PackageModel? = null
    private lateinit var operator_txt: TextView
    private lateinit var checkXudingIcon: ImageView
    private lateinit var checkOnceIcon: ImageView
    private lateinit var checkXuding: LinearLayout
    private lateinit var checkOnce: LinearLayout
    /**
     * Sent unchanged as XudingFlag in goRecharge; only checkLong changes it.
     */
    private var xudingFlag = 1 // 0 单次 1 续订
    private lateinit var cz_tv_current: TextView
    private lateinit var cz_tv_next: TextView
    private lateinit var cz_tv_long: TextView
    private lateinit var selecter: View

    /**
     * Filled once from the dangyue, ciyue and changzhouqi fields of the package response, in the
     * order these three fields are declared.
     */
    private val currentMDate: ArrayList<PackageModel> = ArrayList()
    private val nextMData: ArrayList<PackageModel> = ArrayList()
    private val longData: ArrayList<PackageModel> = ArrayList()
    /**
     * The list actually bound to the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the current contents.
     */
    private val tempData: ArrayList<PackageModel> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_new_card_cz
    }

    override fun initView() {
        findViewsById()
        liuliangKaChangeLL.visibility = View.GONE
        mTvTitle.text = "流量充值"
        tvResultInfo.text = "已选择套餐："
        bean = intent.getSerializableExtra("bean") as CardInfoModel
        liuliangKaSsid.text = getPhoneNum()
        if (bean != null) {
            initInfo()
        } else {
            //不会走
            onLoad()
        }
        // initAdapter must run before requestData, because the request callback calls
        // adapter.notifyDataSetChanged on the lateinit adapter.
        initAdapter()
        requestSmInfo()
        requestData()
        liuliangKaCzBtn.setOnClickListener { onViewClicked() }
    }

    private fun findViewsById() {
        liuliangKaSsid = findViewById(R.id.liuliangKa_ssid)
        liuliangKaUsed = findViewById(R.id.liuliangKa_used)
        liuliangKaChangeLL = findViewById(R.id.liuliangKa_change_LL)
        liuliangKaStateTxt = findViewById(R.id.liuliangKa_state_txt)
        liuliangKaSmTxt = findViewById(R.id.liuliangKa_sm_txt)
        liuliangbaoCzSsid2 = findViewById(R.id.liuliangbao_cz_ssid2)
        recyclerPackage = findViewById(R.id.recyclerPackage) // 套餐列表
        liuliangKaCzBtn = findViewById(R.id.liuliangKa_cz_btn)
        tvInfo = findViewById(R.id.tv_info)
        tvResultInfo = findViewById(R.id.tv_result_info)
        operator_txt = findViewById(R.id.liuliangKa_operator_txt)
        webView = findViewById(com.umeng.R.id.webView)
        checkXudingIcon = findViewById(R.id.check_xuding_icon)
        checkOnceIcon = findViewById(R.id.check_once_icon)
        checkXuding = findViewById(R.id.check_xuding)
        checkOnce = findViewById(R.id.check_once)
        cz_tv_current = findViewById(R.id.cz_tv_current)
        cz_tv_next = findViewById(R.id.cz_tv_next)
        cz_tv_long = findViewById(R.id.cz_tv_long)
        selecter = findViewById(R.id.selecter)

        // Both option rows and all three tabs get their listeners here, so findViewsById must run
        // before any user input.
        checkOnce.setOnClickListener { checkLong(0) }
        checkXuding.setOnClickListener { checkLong(1) }

        cz_tv_current.setOnClickListener { switch_(1) }
        cz_tv_next.setOnClickListener { switch_(2) }
        cz_tv_long.setOnClickListener { switch_(3) }

    }

    /**
     * Tab switch: 1 shows dangyue, 2 ciyue, 3 changzhouqi; any other value changes no view but
     * still clears the selection below.
     */
    private fun switch_(type: Int) {
        when (type) {
            1 -> {
                tempData.clear()
                tempData += currentMDate
                // Slides the indicator under the chosen tab at 0, 110 and 220 dp, which assumes
                // tabs 110 dp wide.
                selecter.animate().translationX(0F).setDuration(250).start()
                cz_tv_current.setTextColor(resources.getColor(R.color.colorWhite))
                cz_tv_next.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_long.setTextColor(resources.getColor(R.color.placeholercolor))
                checkXuding.visibility = View.VISIBLE
                checkXudingIcon.visibility = View.VISIBLE
            }
            2 -> {
                tempData.clear()
                tempData += nextMData
                selecter.animate().translationX(dp2px(110f)).setDuration(250).start()
                cz_tv_next.setTextColor(resources.getColor(R.color.colorWhite))
                cz_tv_current.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_long.setTextColor(resources.getColor(R.color.placeholercolor))
                checkXuding.visibility = View.VISIBLE
                checkXudingIcon.visibility = View.VISIBLE
            }
            3 -> {
                tempData.clear()
                tempData += longData
                selecter.animate().translationX(dp2px(220f)).setDuration(250).start()
                cz_tv_long.setTextColor(resources.getColor(R.color.colorWhite))
                cz_tv_current.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_next.setTextColor(resources.getColor(R.color.placeholercolor))
                checkXuding.visibility = View.GONE
                checkXudingIcon.visibility = View.GONE
                // The third tab hides the renew option, so it forces the single-purchase mode;
                // switching back to tab 1 or 2 shows the option again but keeps xudingFlag at 0
                // until the user taps renew.
                checkLong(0)
            }
        }

        // tempData holds the same PackageModel objects as the three source lists, so a flag set
        // through tempData must be cleared in every source list, or an old choice would reappear
        // highlighted when its tab is shown again.
        nextMData.iterator().forEach { it.isSelect = false }
        longData.iterator().forEach { it.isSelect = false }
        currentMDate.iterator().forEach { it.isSelect = false }
        selectModel = null
        adapter.notifyDataSetChanged()

    }

    /**
     * Only 0 and 1 are handled; any other value leaves the icons and xudingFlag unchanged.
     */
    private fun checkLong(xuding: Int) {
        if (xuding == 0) {
            checkOnceIcon.setImageResource(R.drawable.icon_checked)
            checkXudingIcon.setImageResource(R.drawable.icon_checkno)
            xudingFlag = 0
        } else if (xuding == 1) {
            xudingFlag = 1
            checkOnceIcon.setImageResource(R.drawable.icon_checkno)
            checkXudingIcon.setImageResource(R.drawable.icon_checked)
        }
    }

    private fun requestSmInfo() {
        dialogShow()
        NewNetRequest<Any>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel::class.java, HashMap(), object : NewNetRequest.OnQueryModelListener<SystemInfoModel> {
            override fun login(err: String) {
                dialogDismiss()
            }

            override fun success(systemInfoModel: SystemInfoModel?) {
                dialogDismiss()
                // A null model or a null field loads an empty page instead of failing.
                webView.loadDataWithBaseURL(null, systemInfoModel?._ecFlowRecharge ?: "", "text/html", "utf-8", null)
            }

            override fun fail(err: String) {
                dialogDismiss()
            }

        })
    }

    private fun requestData() {
        dialogShow()

        val cardRequest = CardRequest()
        val map: HashMap<String, Any> = HashMap()
        map["Iccid"] = getPhoneNum()
        cardRequest.onRequestListener = object : CardRequest.OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                // The response is serialised back to a string and parsed with Gson. tempData gets
                // dangyue because tab 1 is the one shown first. The lists are appended to, not
                // cleared; this works because requestData runs once, from initView.
                Gson().fromJson(response.toString(), CardPackageModel::class.java)
                        .let {
                            dialogDismiss()
                            tempData.addAll(it.dangyue)
                            currentMDate.addAll(it.dangyue)
                            nextMData.addAll(it.ciyue)
                            longData.addAll(it.changzhouqi)
                            adapter.notifyDataSetChanged()
                        }

            }

            override fun onFail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }
        }
        cardRequest.realRequest("Transfer/EcGetPackageListApi", map)

    }

    private fun initAdapter() {
        adapter = object : CommonAdapter<PackageModel>(this, R.layout.recycleritem_yue_cz, tempData) {
            // Highlighting is driven entirely by each model's isSelect flag, so changing a flag
            // and calling notifyDataSetChanged is enough to repaint the grid.
            override fun convert(holder: ViewHolder, t: PackageModel, position: Int) {
                val viewById = holder.itemView.findViewById<LinearLayout>(R.id.recycler_yue_cz_LL)
                val txtView = holder.itemView.findViewById<TextView>(R.id.recycler_yue_cz_txt_money)
                if (t.isSelect) {
                    txtView.setTextColor(resources.getColor(R.color.white))
                    viewById.setBackgroundResource(R.drawable.llb_cz_recycleritem_select)
                } else {
                    txtView.setTextColor(resources.getColor(R.color.colorTabBlue))
                    viewById.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal)
                }
                holder.setText(R.id.recycler_yue_cz_txt_money, t.tcNameShort)
            }

        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

            // Single selection: every flag in the shown list is cleared, then only the tapped item
            // is set. With a tcPrice of 30.0, the summary reads the package name followed by a red
            // " ￥30.00".
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, i: Int) {
                for (packageModel in tempData) {
                    packageModel.isSelect = false
                }
                tempData!![i].isSelect = true
                selectModel = tempData!![i]
                adapter.notifyDataSetChanged()
                tvResultInfo.text = Html.fromHtml("已选择套餐：" + selectModel?.tcName + "<font color='#ff0000'>" + String.format(" ￥%.2f", selectModel?.tcPrice) + "</font>")
            }

        })
        // Three packages per row.
        recyclerPackage.layoutManager = GridLayoutManager(this, 3)
        recyclerPackage.adapter = adapter

    }

    private fun initInfo() {
        // initInfo can be reached from the asynchronous onLoad callback, so it stops if the
        // activity is already destroyed.
        if (isDestroy) return
        if (bean != null) {
            liuliangKaStateTxt.text = bean?.zhuangtai
            liuliangKaUsed.text = "余额：￥" + bean?.huafei
            operator_txt.text = bean?.ISP
            liuliangKaSmTxt.text = bean?.shiming
        }

    }


    /**
     * Treats the input as megabytes. "2048" gives 2.0 and returns "2.00G", while "512" gives 0.5
     * and falls back to "512.00M". A non-numeric string makes toFloat throw.
     */
    private fun getFlow(flow: String): String {
        var aFloat = flow.toFloat() / 1024
        return if (aFloat >= 1) {
            aFloat.let { String.format("%.2fG", it) }
        } else {
            flow.toFloat().let { String.format("%.2fM", it) }
        }
    }

    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    fun onViewClicked() {
        if (selectModel == null) {
            displayMessage("请选择套餐")
            return
        }
        //检查余额是否足够
        if (selectModel?.tcPrice!! > bean!!.huafei) {
            displayMessage("余额不足，请充值或选择合适的套餐")
            return
        }
        val builder = android.app.AlertDialog.Builder(this)
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_confirm_cz, null)
        val textName = inflate.findViewById<TextView>(R.id.tv_name)
        val textPrice = inflate.findViewById<TextView>(R.id.tv_price)
        val textBalance = inflate.findViewById<TextView>(R.id.tv_balance)
        val visible = inflate.findViewById<EditText>(R.id.edit_pwd)
        val btnOk = inflate.findViewById<Button>(R.id.btn_cz)
        val btnCancle = inflate.findViewById<Button>(R.id.btn_cancel)
        textName.text = selectModel!!.tcName
        textPrice.text = String.format("￥%.2f", selectModel!!.tcPrice)
        textBalance.text = String.format("￥%.2f", bean!!.huafei)
        val dialog = builder.create()
        // The window is sized and given its content only after show(), when dialog.window is
        // ready; its width is three quarters of the screen.
        dialog.show()
        val window = dialog.window
        window?.setLayout(LD_SystemUtils.getScreenWidth(this) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
        // AlertDialog sets this flag by default, which keeps the soft keyboard from opening.
        // Clearing it lets the password EditText take input.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Tapping outside or pressing back will not close the dialog; only the two buttons do.
        dialog.setCancelable(false)
        window?.setContentView(inflate)
        window?.setGravity(Gravity.CENTER)
        btnOk.setOnClickListener {
            // Leading and trailing characters up to and including space are trimmed. A blank entry
            // keeps the dialog open and shows a prompt; otherwise the dialog closes and the
            // trimmed text is sent.
            if (visible.text.toString().trim { it <= ' ' } != "") {
                dialog.dismiss()
                goRecharge(visible.text.toString().trim { it <= ' ' })
            } else {
                displayMessage("请输入账号密码")
            }
        }
        btnCancle.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Set from the intent extra in initView and replaced by onLoad after each successful recharge,
     * so the balance check in onViewClicked uses the updated figure.
     */
    private var bean: CardInfoModel? = null

    /**
     * Fetches card info for the same Iccid and refreshes the header. Both callbacks return early
     * if the activity was destroyed while the request was in flight.
     */
    private fun onLoad() {
        val cardRequest = CardRequest()
        val map: HashMap<String, Any> = HashMap()
        map["Iccid"] = getPhoneNum()
        cardRequest.onRequestListener = object : CardRequest.OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                if (isDestroy) return
                bean = Gson().fromJson(response.toString(), CardInfoModel::class.java)
                initInfo()
            }

            override fun onFail(err: String) {
                if (isDestroy) return
                displayMessage(err)
            }
        }
        cardRequest.realRequest("Transfer/EcQueryInfoApi", map)
    }

    /**
     * Sends the selected package id, the entered password and the current renewal mode.
     * selectModel is non-null here because onViewClicked returns early when nothing is selected,
     * and only that method opens the dialog that calls goRecharge.
     */
    private fun goRecharge(pwd: String) {
        dialogShow()
        val cardRequest = CardRequest()
        val map: HashMap<String, Any> = HashMap()
        map["Iccid"] = getPhoneNum()
        map["TcId"] = selectModel!!.tcId
        map["Password"] = pwd
        map["XudingFlag"] = xudingFlag
        cardRequest.queryString("Transfer/EcPackageRechargeApi", map, object : CardRequest.OnStringListener {
            override fun onSuccess(response: String, err: String) {
                dialogDismiss()
                // Other subscribers to LiuliangKaRefreshEvent learn about the recharge, and onLoad
                // refreshes this screen's balance before the success dialog is acknowledged.
                EventBus.getDefault().post(LiuliangKaRefreshEvent())
                onLoad()
                val builder = android.app.AlertDialog.Builder(this@NewCardCzActivity)
                builder.setTitle("提示")
                builder.setMessage("充值成功！")
                builder.setPositiveButton("确定") { di, _ -> di.dismiss() }
                builder.show()
            }

            override fun onFail(err: String) {
                // The error text is shown to the user, and the progress dialog is dismissed on
                // both paths so it never stays up.
                LogUtil.d("cz", "fail: ")
                dialogDismiss()
                displayMessage(err)
            }
        })
    }

    /**
     * Converts dp to pixels with the screen's display metrics; at a density of 3.0, 110 dp becomes
     * 330 px.
     */
    private fun dp2px(value: Float): Float {
        val r = resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.displayMetrics)
        return px
    }

}
