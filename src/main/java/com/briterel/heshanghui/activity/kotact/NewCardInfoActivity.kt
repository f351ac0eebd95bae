/*
 * Shows one data card's details. It reads the card number from getPhoneNum and sends the user to
 * the card-selection screen when that number is empty. Otherwise it queries
 * "Transfer/EcQueryInfoApi" through CardRequest, parses the reply into CardInfoModel and binds it
 * to the header views. The isOk flag and the stored "phoneNumbindPhone" preference, both set from
 * that load, gate the six-entry action grid and the click handler. Refresh events clear the views
 * and reload them, and a separate ad request fills the carousel, whose slides route through advTo.
 * When the card info asks for verification, chained dialogs open a WeChat mini program or a
 * browser and then offer a reload.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.melneno.seaage.R
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.google.gson.Gson
import com.briterel.heshanghui.activity.CouponActivity
import com.briterel.heshanghui.activity.GoodsListActivity
import com.briterel.heshanghui.activity.LLKBalanceActivity
import com.briterel.heshanghui.activity.LiuliangKaEditPwdActivity
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity
import com.briterel.heshanghui.activity.LiuliangkaRecordActivity
import com.briterel.heshanghui.activity.ProductDetailActivity
import com.briterel.heshanghui.activity.WebActivity
import com.briterel.heshanghui.adapter.CommonAdapter
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter
import com.briterel.heshanghui.adapter.ViewHolder
import com.briterel.heshanghui.base.BaseApplication
import com.briterel.heshanghui.base.BaseEvent
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.constant.Constants
import com.briterel.heshanghui.constant.NEWURLAPI
import com.briterel.heshanghui.event.LiuliangKaDialogEvent
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent
import com.briterel.heshanghui.model.HomeAdPicList
import com.briterel.heshanghui.model.kotlin.CardAction
import com.briterel.heshanghui.model.kotlin.CardInfoModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.util.KeFuUtil
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.LD_SystemUtils
import com.briterel.heshanghui.util.LoginInfoUtil
import com.briterel.heshanghui.util.ToastUtil
import com.briterel.heshanghui.util.getPhoneNum
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import de.hdodenhof.circleimageview.CircleImageView

import java.util.HashMap

class NewCardInfoActivity : BaseTitleActivity(), View.OnClickListener {

    /**
     * False while an onLoad request is in flight. It turns true on both success and failure, so a
     * failed load also unlocks the gated actions, with bean left as it was (null after a refresh
     * event).
     */
    private var isOk = false
    //数据实体类
    private var bean: CardInfoModel? = null

    //头像
    private lateinit var imgLogo: CircleImageView

    //流量卡Iccid
    private lateinit var liuliangKaSsid: TextView

    //轮播图
    private lateinit var card_slider: SliderLayout

    //余额
    private lateinit var liuliangKaUsed: TextView
    private lateinit var operator_txt: TextView

    //更换流量卡
    private lateinit var liuliangKaChangeLL: LinearLayout

    //流量卡状态
    private lateinit var liuliangKaStateTxt: TextView

    //实名验证
    private lateinit var liuliangKaSmTxt: TextView

    //实名验证按钮
    private lateinit var liuliangKaSmLl: LinearLayout

    //状态查询
    private lateinit var liuliangKa_state_ll: LinearLayout

    //更新
    private lateinit var refreshLayout: SmartRefreshLayout

    //流量卡iccid
    private lateinit var liuliangKaICCID: TextView

    //独立标题栏
    private lateinit var titlebar: RelativeLayout

    /**
     * The type value, not the list position, drives the click routing and the two gate lists. The
     * click code always reads action[position].type, so reordering the list keeps each entry's
     * behaviour.
     */
    private val action = arrayListOf(
            CardAction("储蓄充值", R.mipmap.rechargeofbalance_icon, 0),
            CardAction("流量充值", R.mipmap.recharge_icon_2, 1),
            CardAction("套餐查询", R.mipmap.diagnose_icon, 2),
            CardAction("修改密码", R.mipmap.change_passsword_icon, 3),
            CardAction("购买记录", R.mipmap.llk_icon_history, 4),
            CardAction("在线客服", R.mipmap.kefu_highlight_icon, 5)
    )

    /**
     * Types 0 and 1 pass bean on to the next screen, so they wait until a load has finished.
     */
    private val needLoadSucceededId = arrayListOf(0, 1)
    /**
     * Types 0 to 3 need the preference written by initInfo to be true. Types 4 and 5 (records and
     * support) open without it.
     */
    private val needRealNameId = arrayListOf(0, 1, 2, 3)
    private val TAG = "CardRequest"
    private lateinit var actionAdapter: CommonAdapter<CardAction>
    private lateinit var actionRecycler: RecyclerView
    override fun getLayoutId(): Int {
        return R.layout.activity_new_card_info
    }

    /**
     * findViewsById must run first, because every lateinit view below is used right after it.
     */
    override fun initView() {

        findViewsById()
        mTvTitle.text = "流量卡"
        // Each grid cell shows its title with the icon drawn above the text.
        actionAdapter = object : CommonAdapter<CardAction>(this, R.layout.item_card_action, action) {
            override fun convert(holder: ViewHolder, t: CardAction, position: Int) {

                val actionTv = holder.getView<TextView>(R.id.actionTv)
                actionTv.text = t.title
                actionTv.setCompoundDrawablesWithIntrinsicBounds(null, this@NewCardInfoActivity.resources.getDrawable(t.icon), null, null)
            }

        }
        actionRecycler.adapter = actionAdapter
        actionAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {

                // The load gate is checked before the verification gate. For example, tapping type
                // 1 before the first reply arrives shows the wait toast even on an unverified
                // card.
                if (needLoadSucceededId.contains(action[position].type) && !isOk) {
                    ToastUtil.showShortToast(this@NewCardInfoActivity, "数据加载中请稍等")
                    return
                }

                // The preference defaults to false, so types 0 to 3 show the verification dialog
                // until a loaded card has reported a verified state.
                if (needRealNameId.contains(action[position].type) && !LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog()
                    return
                }

                when (action[position].type) {
                    0 -> {
                        // The "type" extra of 1 goes with the card bean to the balance screen.
                        startActivity(Intent(this@NewCardInfoActivity, LLKBalanceActivity::class.java).putExtra("newCardBean", bean).putExtra("type", 1))
                    }
                    1 -> {
                        startActivity(Intent(this@NewCardInfoActivity, NewCardCzActivity::class.java).putExtra("bean", bean))
                    }
                    2 -> {
                        startActivity(Intent(this@NewCardInfoActivity, PackageUsedActivity::class.java))
                    }
                    3 -> {
                        startActivity(Intent(this@NewCardInfoActivity, LiuliangKaEditPwdActivity::class.java))
                    }
                    4 -> {
                        startActivity(Intent(this@NewCardInfoActivity, LiuliangkaRecordActivity::class.java))

                    }
                    5 -> {
                        KeFuUtil.openKeFu(this@NewCardInfoActivity)
                    }
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })

        // A shared flag that is true while an instance exists. onDestroy resets it.
        isCreate = true

        refreshLayout.setEnableLoadMore(false)

        // With no card number, the selection screen opens on top and no load runs. This screen
        // stays underneath with empty fields.
        if (getPhoneNum() == "") {
            startActivity(Intent(this, LiuliangbaoGLActivity::class.java))
        } else {
            liuliangKaSsid.text = getPhoneNum()
            // The chosen card is shown now: the switch is over, refresh events count again.
            LoginInfoUtil.setCardChange(false)
            onLoad()
        }


        // Pull-to-refresh reruns the whole card query. Load-more is switched off above.
        refreshLayout.setOnRefreshListener { onLoad() }

        // The carousel height is two fifths of the screen width. For example, a 1080 px wide
        // screen gives 432 px.
        card_slider.layoutParams.height = LD_SystemUtils.getScreenWidth(this) * 2 / 5

        requestAd()
    }

    /**
     * All three registered views share the isOk gate. Only the change-card view is exempt from the
     * verification check, so it can switch cards on an unverified card.
     */
    override fun onClick(v: View?) {
        if (!isOk) {
            ToastUtil.showShortToast(this@NewCardInfoActivity, "数据加载中请稍等")
            return
        }
        // The dialog shows unless the preference is true or the clicked view is the change-card
        // view. A null view never counts as that view.
        if (!(LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false) || (v != null && R.id.liuliangKa_change_LL == v.id))) {
            showShimingDialog()
            return
        }
        when (v?.id) {
            //更换流量卡
            R.id.liuliangKa_change_LL -> {
                startActivity(Intent(this@NewCardInfoActivity, LiuliangbaoGLActivity::class.java))
            }
        }
    }


    /**
     * Fetches ads of AdType 6 for the carousel. The fail and login callbacks do nothing, so a
     * failed request leaves the carousel as it was.
     */
    private fun requestAd() {

        val request = NewNetRequest<HomeAdPicList>()
        val map = HashMap<String, Any>()
        map["AdType"] = 6

        request.queryList(NEWURLAPI.ADPICLIST, HomeAdPicList::class.java, map, object : NewNetRequest.OnQueryListListener<HomeAdPicList?> {
            override fun success(t: MutableList<HomeAdPicList?>) {

                // Skips view work if the reply arrives after the activity is destroyed.
                if (isDestroy) return
                initLlkSlider(t as List<HomeAdPicList>)

                // A single slide stops auto-cycling. Two or more slides keep it running.
                if (1 == t.size) {
                    card_slider.stopAutoCycle()
                } else {
                    card_slider.startAutoCycle()
                }
            }

            override fun fail(err: String) {
            }

            override fun login(err: String) {
            }
        })
    }

    /**
     * 流量卡页面轮播图
     */
    private fun initLlkSlider(homeAdPicLists: List<HomeAdPicList?>) {

        // Clearing first makes a repeated call replace the slides instead of appending to them.
        card_slider.removeAllSliders()

        val size = homeAdPicLists.size

        for (i in 0 until size) {

            val textSliderView = TextSliderView(this)
            textSliderView.image(homeAdPicLists[i]?._picpath)
            // Each listener captures its own i, so a tap routes to the ad at that slide's index.
            textSliderView.setOnSliderClickListener {
                advTo(homeAdPicLists[i]?._pictype!!, homeAdPicLists[i]?._toid!!)
            }
            card_slider.addSlider(textSliderView)
        }
    }

    private fun findViewsById() {
        imgLogo = findViewById(R.id.img_logo)
        liuliangKaSsid = findViewById(R.id.liuliangKa_ssid)
        card_slider = findViewById(R.id.card_slider)
        liuliangKaUsed = findViewById(R.id.liuliangKa_used)
        operator_txt = findViewById(R.id.liuliangKa_operator_txt)
        liuliangKaChangeLL = findViewById(R.id.liuliangKa_change_LL)
        liuliangKaChangeLL.setOnClickListener(this)
        liuliangKaStateTxt = findViewById(R.id.liuliangKa_state_txt)
        liuliangKaSmTxt = findViewById(R.id.liuliangKa_sm_txt)
        liuliangKaSmLl = findViewById(R.id.liuliangKa_sm_Ll)
        liuliangKaSmLl.setOnClickListener(this)
        liuliangKa_state_ll = findViewById(R.id.liuliangKa_state_ll)
        liuliangKa_state_ll.setOnClickListener(this)
        refreshLayout = findViewById(R.id.refreshLayout)
        liuliangKaICCID = findViewById(R.id.liuliangKa_ICCID)
        titlebar = findViewById(R.id.titlebar)
        actionRecycler = findViewById(R.id.actionRecycler)
    }

    //广告跳转
    fun advTo(type: Int, toId: String) {
        when (type) {
            1 -> {
                startActivity(Intent(this, ProductDetailActivity::class.java).putExtra("productId", toId))
            }
            2 -> {
                startActivity(Intent(this, GoodsListActivity::class.java).putExtra("typeID", toId))
            }
            5 -> {
                val intent = Intent(this, WebActivity::class.java)
                // The customer id is appended with "&" when the URL already has a query and with
                // "?" when it does not. For example, "a?b=1" becomes "a?b=1&customerId=42" and "a"
                // becomes "a?customerId=42". With no login model, the URL is passed through
                // unchanged.
                if (toId.contains("?")) {
                    intent.putExtra("weburl",
                            toId + if (null == BaseApplication.loginModel) "" else "&customerId=" + BaseApplication.loginModel.CustomerID)
                    startActivity(intent)
                } else {
                    intent.putExtra("weburl",
                            toId + if (null == BaseApplication.loginModel) "" else "?customerId=" + BaseApplication.loginModel.CustomerID)
                    startActivity(intent)
                }
            }
            6 -> {//优惠券
                if (checkLogin()) {
                    startActivity(Intent(this, CouponActivity::class.java))
                }
            }
        }
    }

    /**
     * The base back handling runs first, then this screen is closed.
     */
    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    companion object {
        var isCreate = false
    }

    /**
     * Refresh events reload the card shown on this screen. Dialog events only show a confirmation.
     */
    override fun event(event1: BaseEvent) {
        super.event(event1)
        if (event1 is LiuliangKaRefreshEvent) {

            // A card type of 0 makes this screen ignore refresh events.
            if (LoginInfoUtil.getCardType() == 0) {
                return
            }
            //过滤当前正在执行的操作
            if (LoginInfoUtil.getCardChange()) {
                return
            }
            // The old card's text and bean are cleared before reloading, so the previous card's
            // data never shows next to the new number.
            liuliangKaSsid.text = getPhoneNum()
            bean = null
            liuliangKaStateTxt.text = ""
            liuliangKaSmTxt.text = ""
            liuliangKaUsed.text = ""
            liuliangKaICCID.text = ""
            onLoad()
        }

        if (event1 is LiuliangKaDialogEvent) {
            LD_DialogUtil.showDialog(this, "提示", "补卡申请成功，可在申请补卡页面右上角查看进度", "确定"
            ) { dialog, which -> dialog.dismiss() }
        }
    }

    /**
     * Binds a loaded card to the views. When bean is null, nothing changes, including the stored
     * preference.
     */
    private fun initInfo() {
        //bindData
        if (bean != null) {

            liuliangKaStateTxt.text = bean?.zhuangtai
            liuliangKaUsed.text = "余额：￥" + bean?.huafei
            operator_txt.text = bean?.ISP
            liuliangKaSmTxt.text = bean?.shiming

            // A jumpType of 0 means no prompt. Any other value shows the verification prompt, but
            // only 1 and 2 launch anything.
            if (bean!!.jumpType != 0) {
                showRequestWxMinAppDialog(bean!!.jumpUrl, bean!!.jumpType, bean!!.jumpTips)
            }

            // Only this exact status counts as unverified. Any other value, including null, stores
            // true and unlocks types 0 to 3.
            if (bean?.shiming == "未实名未活体") {
                showShimingDialog()
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
            } else {
                LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true)
            }

            // The ICCID line comes from the stored card number, not from the reply.
            liuliangKaICCID.text = "ICCID：" + getPhoneNum()
        }
    }

    /**
     * 显示是否唤醒小程序
     */
    private fun showRequestWxMinAppDialog(miNiUserName: String, typeOfMiniOrWeb: Int, showInfo: String) {
        LD_DialogUtil.showDialog(this, "注意", showInfo, "前往实名", { dialog, which ->
            if (typeOfMiniOrWeb == 2) {//跳转到小程序中进行实名
                showRequestWxMinApp(miNiUserName)
            } else if (typeOfMiniOrWeb == 1) {//使用Web跳转
                showWebWithUrl(miNiUserName)
            }
            showResultDialog()
        }, "取消")
        { dialog, which -> dialog.dismiss() }
    }

    private fun showWebWithUrl(url: String) {
        // The URL is handed to whichever app handles ACTION_VIEW for it.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * 尝试唤醒小程序
     */
    private fun showRequestWxMinApp(miNiUserName: String) {
        // The request goes through the WeChat SDK with the app id from Constants. When sendReq
        // returns false, a toast asks the user to check the app's permissions.
        val api = WXAPIFactory.createWXAPI(this, Constants.AppID_WEIXIN)
        val req = WXLaunchMiniProgram.Req()
        req.userName = miNiUserName // 填小程序原始id
        req.path = ""//拉起小程序页面的路径，为空时拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE//小程序版本类型
        if (!api.sendReq(req)) {
            ToastUtil.showShortToast(this as Context?, "请检查微信悬浮窗权限是否打开")
        }
    }

    /**
     * Confirming reruns onLoad, so the reload reads the verification status again and rewrites the
     * preference.
     */
    private fun showResultDialog() {
        //显示实名结果Dialog
        LD_DialogUtil.showDialog(this, "注意", "请前往联通小程序进行活体认证？", "已完成实名",
        { dialog, which -> onLoad() }, "取消")
        { dialog, which -> dialog.dismiss() }
    }

    /**
     * Two listeners are chained. The request's raw listener turns the response into CardInfoModel
     * with Gson, and the typed listener then updates the views. Both paths skip view work after
     * destruction and always end the refresh animation.
     */
    private fun onLoad() {
        isOk = false
        var request = CardRequest()
        var map = HashMap<String, Any>()
        map["Iccid"] = getPhoneNum()
        var listener: CardRequest.OnModelListener<CardInfoModel> = object : CardRequest.OnModelListener<CardInfoModel> {
            override fun onSuccess(response: CardInfoModel, err: String) {
                if (isDestroy) return
                refreshLayout.finishRefresh()
                bean = response
                initInfo()
                isOk = true
            }

            override fun onFail(err: String) {
                if (isDestroy) return
                refreshLayout.finishRefresh()
                displayMessage(err)
                isOk = true

            }
        }

        request.onRequestListener = object : CardRequest.OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                val gson = Gson()
                // The response's toString form is parsed as JSON, so the response must print as
                // the JSON of a CardInfoModel.
                val cardInfoModel = gson.fromJson(response.toString(), CardInfoModel::class.java)
                listener.onSuccess(cardInfoModel, err)
            }

            override fun onFail(err: String) {
                listener.onFail(err)
            }

        }

        request.realRequest("Transfer/EcQueryInfoApi", map)
    }

    private fun showShimingDialog() {
        //显示实名提示框
        val alertDialog = AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的流量卡未实名")
                .setPositiveButton("去实名") { dialog, which ->
                    dialog?.dismiss()
                    val intent = Intent(this, NewCardSmActivity::class.java)
                    startActivity(intent)
                }
                .create()
        // The dialog cannot be cancelled and has only a positive button, so the user can leave it
        // only by going to the verification screen.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets other code see through the companion flag that no instance is active.
        isCreate = false
    }
}
