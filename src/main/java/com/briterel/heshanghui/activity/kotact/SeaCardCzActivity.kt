/*
 * Runs a package recharge screen for the card whose number comes from getPhoneNum(): it shows card
 * details, lists packages in three tabs and submits the one the user picks. initView binds the
 * views and fills the card panel, either from the "bean" extra or from a Transfer/LotmlCardInfo
 * request. It also starts the system-info request and the package-list request, which fill three
 * backing lists; tempData is the only list the grid adapter shows. switch_ copies one backing list
 * into tempData and clears every selection, and a grid click sets selectModel, which onViewClicked
 * requires. If the card's MlIsYucun is set, payment goes through a password dialog and goRecharge;
 * otherwise mergeRecharge hands a parameter map to CommonPayActivity, and onActivityResult reacts
 * to its result codes.
 */
package com.briterel.heshanghui.activity.kotact

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import com.briterel.heshanghui.model.kotlin.SeaCardFlowPackageModel
import com.briterel.heshanghui.model.kotlin.SeaCardFlowTotalModel
import com.briterel.heshanghui.model.kotlin.SeaCardInfoModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.util.LD_SystemUtils
import com.briterel.heshanghui.util.LogUtil
import com.briterel.heshanghui.util.LoginInfoUtil
import com.briterel.heshanghui.util.getPhoneNum

import org.greenrobot.eventbus.EventBus


/**
 * Screen state lives in these fields: the three package lists, the shown copy, the chosen package,
 * XudingFlag, the active tab and the month index; the dialogs and both payment requests read them
 * directly.
 */
class SeaCardCzActivity : BaseTitleActivity() {
    private lateinit var tvInfo: TextView
    private lateinit var tvResultInfo: TextView
    private lateinit var liuliangKaSsid: TextView
    private lateinit var liuliangKaUsed: TextView
    private lateinit var liuliangKaChangeLL: LinearLayout
    private lateinit var liuliangKaStateTxt: TextView
    private lateinit var liuliangKaSmTxt: TextView
    private lateinit var liuliangbaoCzSsid2: TextView
    private lateinit var recyclerPackage: RecyclerView
    private lateinit var liuliangKaCzBtn: Button

    private lateinit var operator_txt: TextView
    private lateinit var webView: WebView
    private lateinit var checkXudingIcon: ImageView
    private lateinit var checkOnceIcon: ImageView
    private lateinit var checkXuding: LinearLayout
    private lateinit var checkOnce: LinearLayout

    private lateinit var cz_tv_current: TextView
    private lateinit var cz_tv_next: TextView
    private lateinit var cz_tv_long: TextView
    private lateinit var selecter: View
    /**
     * requestData fills these three lists from list1, list2 and list3 of a package-list response.
     * addAll appends, so the lists only grow for the life of the activity.
     */
    private val currentMDate = ArrayList<SeaCardFlowPackageModel>()
    private val nextMData = ArrayList<SeaCardFlowPackageModel>()
    private val longData = ArrayList<SeaCardFlowPackageModel>()
    /**
     * Month counts offered in the multi-month picker. monthSelect indexes this list, so index 2
     * means 6 months, and a price of 10.00 becomes 60.00 in mergeRecharge.
     */
    private val month = arrayListOf(1, 3, 6, 12)
    /**
     * The same list instance is handed to PackageAdapter. switch_ and requestData change its
     * contents in place instead of replacing it, so the adapter keeps seeing this list and
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private val tempData = ArrayList<SeaCardFlowPackageModel>()
    //流量
    private lateinit var liuliangKa_cur_txt: TextView
    private lateinit var aboutFlowLl: LinearLayout
    private lateinit var liuliangKa_used_txt: TextView
    private lateinit var liuliangKa_next_txt: TextView
    //已选择的套餐
    private var selectModel: SeaCardFlowPackageModel? = null
    lateinit var adapter: CommonAdapter<SeaCardFlowPackageModel>
    /**
     * Card info, set from the intent extra or by onLoad. Its MlIsYucun, MLSelMonth and mlBalance
     * decide which payment path onViewClicked takes.
     */
    private var bean: SeaCardInfoModel? = null

    /**
     * Sent as XudingFlag by both payment paths. checkLong sets it to 0 or 1, and switch_(3) forces
     * 0.
     */
    private var xudingFlag = 1// 续定还是单次充值
    /**
     * Last tab chosen through switch_; it starts at 1 before any tab click. It is the ptype
     * fallback, and a value of 3 forces months to 1 and hides the month picker.
     */
    private var pType = 1 //1本月，2下月，3长周期
    /**
     * Binds every lateinit view and wires the option and tab clicks. It must run before anything
     * touches these fields, which is why initView calls it first.
     */
    private fun findViewsById() {
        liuliangKaSsid = findViewById<TextView>(R.id.liuliangKa_ssid)
        liuliangKaUsed = findViewById(R.id.liuliangKa_used)
        liuliangKaChangeLL = findViewById(R.id.liuliangKa_change_LL)
        liuliangKaStateTxt = findViewById(R.id.liuliangKa_state_txt)

        liuliangKaSmTxt = findViewById(R.id.liuliangKa_sm_txt)
        liuliangbaoCzSsid2 = findViewById(R.id.liuliangbao_cz_ssid2)
        recyclerPackage = findViewById(R.id.recyclerPackage)
        liuliangKaCzBtn = findViewById(R.id.liuliangKa_cz_btn)
        tvInfo = findViewById(R.id.tv_info)
        tvResultInfo = findViewById(R.id.tv_result_info)
        operator_txt = findViewById(R.id.liuliangKa_operator_txt)
        webView = findViewById(R.id.webView)
        checkXudingIcon = findViewById(R.id.check_xuding_icon)
        checkOnceIcon = findViewById(R.id.check_once_icon)
        checkXuding = findViewById(R.id.check_xuding)
        checkOnce = findViewById(R.id.check_once)
        cz_tv_current = findViewById(R.id.cz_tv_current)
        cz_tv_next = findViewById(R.id.cz_tv_next)
        cz_tv_long = findViewById(R.id.cz_tv_long)
        selecter = findViewById(R.id.selecter)
        liuliangKa_cur_txt = findViewById(R.id.liuliangKa_cur_txt)
        aboutFlowLl = findViewById(R.id.aboutFlowLl)
        liuliangKa_used_txt = findViewById(R.id.liuliangKa_used_txt)
        liuliangKa_next_txt = findViewById(R.id.liuliangKa_next_txt)
        // Tapping checkOnce marks its icon and sets xudingFlag to 0; tapping checkXuding marks the
        // other icon and sets 1.
        checkOnce.setOnClickListener {
            checkLong(0)
        }
        checkXuding.setOnClickListener {
            checkLong(1)
        }
        // The three tab labels map to types 1, 2 and 3 for switch_.
        cz_tv_current.setOnClickListener {
            switch_(1)
        }
        cz_tv_next.setOnClickListener {
            switch_(2)
        }
        cz_tv_long.setOnClickListener {
            switch_(3)
        }
    }

    /**
     * Swaps the grid to one of the three lists and slides the selecter bar. The tabs sit 110dp
     * apart, so type 2 moves it to 110dp and type 3 to 220dp, each over 250 ms. Any other value
     * still sets pType and clears the selection, but leaves tempData unchanged.
     */
    private fun switch_(type: Int) {
        pType = type
        when (type) {
            1 -> {
                tempData.clear()
                tempData.addAll(currentMDate)
                selecter.animate().translationX(0f).setDuration(250).start()
                cz_tv_current.setTextColor(resources.getColor(R.color.colorWhite))
                cz_tv_next.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_long.setTextColor(resources.getColor(R.color.placeholercolor))
                checkXuding.visibility = View.VISIBLE
                checkXudingIcon.visibility = View.VISIBLE
            }
            2 -> {
                tempData.clear()
                tempData.addAll(nextMData)
                selecter.animate().translationX(dp2px(110f)).setDuration(250).start()
                cz_tv_next.setTextColor(resources.getColor(R.color.colorWhite))
                cz_tv_current.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_long.setTextColor(resources.getColor(R.color.placeholercolor))
                checkXuding.visibility = View.VISIBLE
                checkXudingIcon.visibility = View.VISIBLE
            }
            3 -> {
                tempData.clear()
                tempData.addAll(longData)
                selecter.animate().translationX(dp2px(220f)).setDuration(250).start()
                cz_tv_long.setTextColor(resources.getColor(R.color.colorWhite))
                cz_tv_current.setTextColor(resources.getColor(R.color.placeholercolor))
                cz_tv_next.setTextColor(resources.getColor(R.color.placeholercolor))
                // The third tab hides the checkXuding option and calls checkLong(0). Only
                // checkOnce stays tappable, so a purchase from this tab goes out with flag 0.
                checkXuding.visibility = View.GONE
                checkXudingIcon.visibility = View.GONE
                checkLong(0)
            }
        }
        //取消选择
        nextMData.forEach {
            it.isSelect = false
        }
        longData.forEach {
            it.isSelect = false
        }
        currentMDate.forEach {
            it.isSelect = false
        }
        // Flags are cleared in all three lists, not only in tempData. A package picked on an
        // earlier tab therefore shows unselected when that tab returns, and dropping selectModel
        // makes onViewClicked ask for a new choice.
        selectModel = null
        adapter.notifyDataSetChanged()
    }

    /**
     * Toggles the two radio-style icons together with xudingFlag; any argument other than 0 or 1
     * changes nothing.
     */
    private fun checkLong(xuding1: Int) {
        when (xuding1) {
            0 -> {
                checkOnceIcon.setImageResource(R.drawable.icon_checked)
                checkXudingIcon.setImageResource(R.drawable.icon_checkno)
                xudingFlag = 0
            }
            1 -> {
                checkOnceIcon.setImageResource(R.drawable.icon_checkno)
                checkXudingIcon.setImageResource(R.drawable.icon_checked)
                xudingFlag = 1
            }
            else -> {
            }
        }
    }

    /**
     * Order matters here. findViewsById runs before any view is used, and initAdapter runs before
     * requestData because the response handler calls adapter.notifyDataSetChanged.
     */
    override fun initView() {
        findViewsById()
        liuliangKaChangeLL.visibility = View.GONE
        mTvTitle.text = "流量充值"
        tvResultInfo.text = "已选择套餐："
        // A missing extra leaves bean null. When the extra is present, the card info is
        // shown at once instead of being fetched through onLoad.
        bean = intent.getSerializableExtra("bean") as? SeaCardInfoModel
        // This is the same value sent as cardno in every request on this screen.
        liuliangKaSsid.text = getPhoneNum()

        if (bean != null) {
            initInfo()
        } else
            onLoad()
        initAdapter()
        // requestSmInfo and requestData each show the progress dialog, and each of their callbacks
        // dismisses it.
        requestSmInfo()
        requestData()
        liuliangKaCzBtn.setOnClickListener {
            onViewClicked()
        }

    }

    /**
     * Loads system info and renders its _lotmlliuliang HTML into the WebView; a null model loads
     * an empty page. The login and fail callbacks only dismiss the dialog and leave the WebView as
     * it was.
     */
    private fun requestSmInfo() {
        dialogShow()
        NewNetRequest<Any>().queryModel(
            NEWURLAPI.SYSTEMINFO, SystemInfoModel::class.java,
            HashMap(), object : NewNetRequest.OnQueryModelListener<SystemInfoModel> {
                override fun success(model: SystemInfoModel?) {
                    dialogDismiss()
                    webView.loadDataWithBaseURL(
                        null,
                        model?._lotmlliuliang ?: "", "text/html", "utf-8", null
                    )
                }

                override fun login(err: String) {
                    dialogDismiss()
                }

                override fun fail(err: String) {
                    dialogDismiss()
                }
            }
        )
    }

    /**
     * Fetches Transfer/LotmlLiuliangList2 for the card. CardRequest returns a raw message; the
     * inner OnRequestListener turns it into SeaCardFlowTotalModel with Gson and forwards it to the
     * typed listener, which fills the lists and the tab titles.
     */
    private fun requestData() {
        dialogShow()
        val request = CardRequest()
        val listener = object : CardRequest.OnModelListener<SeaCardFlowTotalModel> {
            override fun onSuccess(model: SeaCardFlowTotalModel, json: String) {
                dialogDismiss()
                // list1 goes straight into tempData to match pType's starting value of 1, without
                // calling switch_ and its selection reset.
                tempData.addAll(model.list1)
                // A null title from the server falls back to a fixed tab label.
                cz_tv_current.text = model.title1 ?: "当月"
                cz_tv_next.text = model.title2 ?: "次月"
                cz_tv_long.text = model.title3 ?: "长周期"
                currentMDate.addAll(model.list1)
                nextMData.addAll(model.list2)
                longData.addAll(model.list3)
                adapter.notifyDataSetChanged()
            }

            override fun onFail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }
        }
        // 将原始响应解析为模型后交给 listener
        request.onRequestListener = object : CardRequest.OnRequestListener {
            override fun onSuccess(msg: Any, json: String) {
                // Gson parses the string form of msg, and the typed listener only ever sees the
                // parsed model.
                val model = Gson().fromJson(msg.toString(), SeaCardFlowTotalModel::class.java)
                listener.onSuccess(model, json)
            }

            override fun onFail(err: String) {
                listener.onFail(err)
            }
        }
        request.realRequest(
            "Transfer/LotmlLiuliangList2",
            HashMap<String, Any>().also {
                it["cardno"] = getPhoneNum()
            }
        )
    }

    /**
     * Shared by both dialogs. Each dialog installs its own click listener, replacing the one set
     * before, and the highlighted row always follows monthSelect.
     */
    private lateinit var multiMonthAdapter: CommonAdapter<Int>
    /**
     * 流量适配器
     */
    private inner class PackageAdapter(context: Context, layoutId: Int, datas: MutableList<SeaCardFlowPackageModel>) :
        CommonAdapter<SeaCardFlowPackageModel>(context, layoutId, datas) {
        override fun convert(holder: ViewHolder, model: SeaCardFlowPackageModel, position: Int) {
            val bg = holder.itemView.findViewById<LinearLayout>(R.id.recycler_yue_cz_LL)
            val tvMoney = holder.itemView.findViewById<TextView>(R.id.recycler_yue_cz_txt_money)

            if (model.isSelect) {
                tvMoney.setTextColor(resources.getColor(R.color.white))
                bg.setBackgroundResource(R.drawable.llb_cz_recycleritem_select)
            } else {
                tvMoney.setTextColor(resources.getColor(R.color.colorTabBlue))
                bg.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal)
            }
            holder.setText(R.id.recycler_yue_cz_txt_money, model.mlPackageName)
        }
    }

    private fun initAdapter() {
        adapter = PackageAdapter(this@SeaCardCzActivity, R.layout.recycleritem_yue_cz, tempData)

        // Only one package can be selected: every item in tempData is cleared before the clicked
        // one is marked. position indexes tempData, the list the adapter shows.
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                for (i in tempData) {
                    i.isSelect = false
                }
                tempData[position].isSelect = true
                selectModel = tempData[position]
                adapter.notifyDataSetChanged()
                // The summary shows the name and a red price with two decimals; for example, a
                // price of 9.9 shows as ￥9.90.
                tvResultInfo.text = Html.fromHtml(
                    "已选择套餐：" + selectModel?.mlPackageName + "<font color='#ff0000'>" +
                            String.format(" ￥%.2f", selectModel?.mlSellPrice) + "</font>"
                )
            }

            override fun onItemLongClick(
                view: View?, holder: RecyclerView.ViewHolder?, position: Int
            ): Boolean {
                return false
            }

        })

        // Packages are laid out in two columns.
        recyclerPackage.layoutManager = GridLayoutManager(this, 2)
        recyclerPackage.adapter = adapter
        // Labels read as the count followed by 个月, and the row at index monthSelect gets the
        // filled background with white text.
        multiMonthAdapter = object : CommonAdapter<Int>(this, R.layout.item_sea_card_multi, month) {
            override fun convert(holder: ViewHolder, t: Int, position: Int) {
                val tv: TextView = holder.getView(R.id.tv)
                tv.text = "${t}个月"
                if (position == monthSelect) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_mb_primary_round_6)
                    tv.setTextColor(Color.WHITE)
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.shape_mb_white_round_6)
                    tv.setTextColor(Color.BLACK)
                }
            }

        }
    }

    /**
     * Copies bean into the card panel. The isDestroy check stops a late onLoad callback from
     * writing to the views of a finished activity. Only mlType "0" shows the three usage values;
     * any other type, or a null bean, hides that block, and a null balance shows as an empty
     * amount after the prefix.
     */
    private fun initInfo() {
        if (isDestroy) return
        if (bean?.mlType == "0") {
            aboutFlowLl.visibility = View.VISIBLE
            liuliangKa_cur_txt.text = bean?.mlAllSize
            liuliangKa_next_txt.text = bean?.mlNextSize
            liuliangKa_used_txt.text = bean?.mlUsedSize
        } else {
            aboutFlowLl.visibility = View.GONE
        }

        liuliangKaStateTxt.text = bean?.mlStatus ?: ""
        liuliangKaUsed.text = "余额：￥${bean?.mlBalance ?: ""}"
        operator_txt.text = bean?.mlISP
        liuliangKaSmTxt.text = bean?.mlShiming
    }

    private fun getFlow(flow: String): String {
        val tempFlow = flow.toFloat().div(1024)
        return when {
            tempFlow >= 1 -> String.format("%.2fG", tempFlow) //取2位小数
            else -> String.format("%.2fM", flow.toFloat())
        }
    }


    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_card_cz
    }

    /**
     * An index into month, not a month count. onViewClicked and showMergeDialog reset it to 0 (one
     * month), so a choice from an earlier dialog does not carry over.
     */
    private var monthSelect = 0
    /**
     * Handles the pay button. With no package selected it only shows a prompt. With MlIsYucun set,
     * the price is checked against mlBalance and the password dialog leads to goRecharge.
     * Otherwise the month dialog opens only when MLSelMonth is set and the tab is not the third;
     * in every other case payment goes straight to mergeRecharge. With a null bean, nothing
     * happens beyond resetting monthSelect.
     */
    fun onViewClicked() {
        if (selectModel == null) {
            displayMessage("请选择套餐")
            return
        }
        monthSelect = 0
        bean?.apply {
            if (MlIsYucun) {//余额充值
                //只有余额充值下 判断余额是否够
                if (selectModel!!.mlSellPrice.toDouble() > mlBalance) {
                    displayMessage("余额不足，请充值或选择合适的套餐")
                    return
                }
                // The password dialog calls back only with a non-empty, trimmed password. The
                // dialog is dismissed before the save request starts.
                inputPassword { dia, pwd ->
                    dia.dismiss()
                    goRecharge(pwd)
                }
            } else
                if (MLSelMonth && pType != 3) {
                    showMergeDialog()
                } else {
                    mergeRecharge()
                }
        }
    }

    /**
     * Opens the month-count chooser for the non-balance path. The recharge button calls
     * mergeRecharge with whatever index was tapped here, or 0 if none was.
     */
    private fun showMergeDialog() {
        monthSelect = 0
        val builder = AlertDialog.Builder(this)
        val contentView = layoutInflater.inflate(R.layout.layout_confirm_cz_month_select, null)
        val btnCz = contentView.findViewById<Button>(R.id.btn_cz)
        val btnCancel = contentView.findViewById<Button>(R.id.btn_cancel)
        //设置多个月充值
        val rvMulti = contentView.findViewById<RecyclerView>(R.id.rv_multi)
        rvMulti.adapter = multiMonthAdapter
        multiMonthAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                monthSelect = position
                multiMonthAdapter.notifyDataSetChanged()
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        val alertDialog = builder.create()
        // Not cancelable, so the back key and outside taps do not close it.
        alertDialog.setCancelable(false)
        alertDialog.show()
        val window = alertDialog.window
        // Width is 5/6 of the screen; for example, 1080 px gives 900. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the soft keyboard show for views in contentView.
        // setContentView on the window after show() replaces the dialog's own layout with
        // contentView.
        window?.apply {
            setLayout(LD_SystemUtils.getScreenWidth(this@SeaCardCzActivity) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setContentView(contentView)
            setGravity(Gravity.CENTER)
        }
        btnCz.setOnClickListener {
            mergeRecharge()
        }
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * 显示充值密码
     */
    private fun inputPassword(block: (Dialog, String) -> Unit) {
        // Builds the password dialog for the balance path. block receives the dialog and the
        // password, and the caller decides when to dismiss.
        val builder = AlertDialog.Builder(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_confirm_cz, null)
        val tvName = contentView.findViewById<TextView>(R.id.tv_name)
        val tvPrice = contentView.findViewById<TextView>(R.id.tv_price)
        val tvBalance = contentView.findViewById<TextView>(R.id.tv_balance)
        val editPwd = contentView.findViewById<EditText>(R.id.edit_pwd)
        val btnCz = contentView.findViewById<Button>(R.id.btn_cz)
        val btnCancel = contentView.findViewById<Button>(R.id.btn_cancel)
        // dialog_ll wraps the month picker. It shows only when pType is not 3 and bean.MLSelMonth
        // is true.
        val llMultiMonth = contentView.findViewById<View>(R.id.dialog_ll)
        //设置是否需要显示多个月的充值
        if (pType == 3)
            llMultiMonth.visibility = View.GONE
        else if (bean!!.MLSelMonth)
            llMultiMonth.visibility = View.VISIBLE
        else
            llMultiMonth.visibility = View.GONE
        //多个月
        val rvMulti = llMultiMonth.findViewById<RecyclerView>(R.id.rv_multi)
        rvMulti.adapter = multiMonthAdapter
        // Replaces any listener set by showMergeDialog on the shared adapter. This one also
        // updates the total shown in the dialog.
        multiMonthAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                monthSelect = position
                multiMonthAdapter.notifyDataSetChanged()
                // Total is price times months for the tapped index. For example, 12.50 at index 2
                // (6 months) gives ￥75.00. The product goes through toFloat before it is
                // formatted.
                tvPrice.text = when (position) {
                    0 -> String.format("￥%.2f", selectModel!!.mlSellPrice.toBigDecimal().multiply(1.0f.toBigDecimal()).toFloat())
                    1 -> String.format("￥%.2f", selectModel!!.mlSellPrice.toBigDecimal().multiply(3.0f.toBigDecimal()).toFloat())
                    2 -> String.format("￥%.2f", selectModel!!.mlSellPrice.toBigDecimal().multiply(6.0f.toBigDecimal()).toFloat())
                    3 -> String.format("￥%.2f", selectModel!!.mlSellPrice.toBigDecimal().multiply(12.0f.toBigDecimal()).toFloat())
                    else -> ""
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        tvName.text = selectModel!!.mlPackageName
        // The first values shown assume one month, which matches monthSelect being 0 when the
        // dialog opens.
        tvPrice.text = String.format("￥%.2f", selectModel!!.mlSellPrice)
        tvBalance.text = String.format("￥%.2f", bean!!.mlBalance)
        val alertDialog = builder.create()
        alertDialog.show()
        val window = alertDialog.window
        window?.setLayout(LD_SystemUtils.getScreenWidth(this) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        alertDialog.setCancelable(false)
        alertDialog.window?.setContentView(contentView)
        alertDialog.window?.setGravity(Gravity.CENTER)
        // An empty or whitespace-only password keeps the dialog open and shows a prompt.
        btnCz.setOnClickListener {
            val pwd = editPwd.text.toString().trim()
            if (pwd.isNotEmpty())
                block(alertDialog, pwd)
            else displayMessage("请输入账号密码")
        }
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Packs the order into a map, sends it as the "param" extra to CommonPayActivity and waits on
     * request code 100. Price is the price times month[monthSelect] as a BigDecimal, so 10 with
     * index 1 gives 30. On the third tab the month dialog is skipped and monthSelect stays 0, so
     * Price is one month there.
     */
    private fun mergeRecharge() {
        val map = HashMap<String, Any>()
        map["LiuliangkaID"] = LoginInfoUtil.getLiuLiAngKaId()
        map["Price"] = selectModel!!.mlSellPrice.toBigDecimal().multiply(month[monthSelect].toFloat().toBigDecimal())
        map["packid"] = selectModel!!.mlPackageID
        map["type"] = 0
        map["url"] = "Order/AppLiuliangkaPayMerge"
        // ptype comes from the list that holds the selected object, checked in the order current,
        // next, long. pType is used only when none of them holds it.
        map["ptype"] = when {
            currentMDate.contains(selectModel) -> 1
            nextMData.contains(selectModel) -> 2
            longData.contains(selectModel) -> 3
            else -> {
                pType
            }
        }
        // The third tab always sends months as 1, whatever index is set.
        map["months"] = if (pType == 3) 1 else month[monthSelect]
        map["XudingFlag"] = xudingFlag
        // This path sends an empty password. The balance path sends the typed one through
        // goRecharge instead.
        map["password"] = ""
        // HashMap is Serializable, so the map travels through the Intent as a serializable extra.
        startActivityForResult(Intent(this, CommonPayActivity::class.java).putExtra("param", map), 100)
    }

    /**
     * Fetches card info for the card number and refreshes the panel through initInfo. initView
     * calls it when no bean extra came in, and goRecharge calls it after a successful save so the
     * shown balance updates. A failure changes nothing on screen.
     */
    private fun onLoad() {
        val request = CardRequest()
        val listener = object : CardRequest.OnModelListener<SeaCardInfoModel> {

            override fun onSuccess(model: SeaCardInfoModel, json: String) {
                if (isDestroy) return
                bean = model
                initInfo()
            }

            override fun onFail(err: String) {
                if (isDestroy) return
            }
        }
        // 将原始响应解析为模型后交给 listener
        request.onRequestListener = object : CardRequest.OnRequestListener {
            override fun onSuccess(msg: Any, json: String) {
                val model = Gson().fromJson(msg.toString(), SeaCardInfoModel::class.java)
                listener.onSuccess(model, json)
            }

            override fun onFail(err: String) {
                listener.onFail(err)
            }
        }
        request.realRequest(
            "Transfer/LotmlCardInfo",
            HashMap<String, Any>().also {
                it["cardno"] = getPhoneNum()
            }
        )
    }

    //充值流量
    private fun goRecharge(pwd: String) {
        // On the balance path, this posts the package, password, ptype, month count and XudingFlag
        // to Transfer/LotmlLiuliangSave2. ptype and months follow the same rules as in
        // mergeRecharge.
        dialogShow()
        CardRequest().queryString(
            "Transfer/LotmlLiuliangSave2",
            HashMap<String,Any>().also {
                it["cardno"] = getPhoneNum()
                it["packid"] = selectModel!!.mlPackageID
                it["password"] = pwd
                it["ptype"] = when {
                    currentMDate.contains(selectModel) -> 1
                    nextMData.contains(selectModel) -> 2
                    longData.contains(selectModel) -> 3
                    else -> pType
                }
                it["months"] = if (pType == 3) 1 else month[monthSelect]
                it["XudingFlag"] = xudingFlag
            },
            object : CardRequest.OnStringListener {
                override fun onSuccess(response: String, err: String) {
                    dialogDismiss()
                    // On success it posts LiuliangKaRefreshEvent to other subscribers, reloads the
                    // card info and stays on this screen behind a confirmation dialog. The
                    // pay-activity path in onActivityResult closes the screen instead.
                    EventBus.getDefault().post(LiuliangKaRefreshEvent())
                    onLoad()
                    AlertDialog.Builder(this@SeaCardCzActivity).apply {
                        setTitle("提示")
                        setMessage("充值成功！")
                        setPositiveButton("确定") { dialog, _ ->
                            dialog.dismiss()
                        }
                    }.show()
                }

                override fun onFail(err: String) {
                    LogUtil.d("cz", "fail: ")
                    dialogDismiss()
                    displayMessage(err)
                }
            })
    }

    /**
     * Converts dp to pixels using the display density; at density 3.0, 110dp gives 330 px for the
     * tab offset.
     */
    private fun dp2px(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /**
     * Only request 100, started by mergeRecharge, is handled here. 802 posts the refresh event and
     * closes the screen, 816 shows a cancellation notice, and 824 shows the "data" extra or a
     * default failure text. Any other result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            when (resultCode) {
                802 -> {
                    EventBus.getDefault().post(LiuliangKaRefreshEvent())
                    displayMessage("充值成功")
                    finish()
                }
                816 -> {
                    displayMessage("您取消了支付")
                }
                824 -> {
                    val err = data?.getStringExtra("data") ?: "支付失败"
                    displayMessage(err)
                }
            }
        }
    }

}
