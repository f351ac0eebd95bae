/*
 * Shows the status screen for one data card, keyed by the top-level phoneNum value. initView
 * either opens LiuliangbaoGLActivity when phoneNum is empty or calls onLoad, which posts
 * "Transfer/LotmlCardInfo" through CardRequest, parses the reply with Gson into SeaCardInfoModel,
 * and hands it through onRequestInfo to initInfo, which fills the views and raises any prompts.
 * The isOk flag is shared between the loader and the click handlers: it is false while a load is
 * in flight and true once it ends, whether it succeeded or failed. The "phoneNumbindPhone"
 * preference, rewritten by initInfo from the real-name status, gates the real-name actions. A
 * separate ad request fills the top slider, and bus events or dialog buttons trigger reloads.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.DialogInterface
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
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.google.gson.Gson
import com.briterel.heshanghui.activity.CouponActivity
import com.briterel.heshanghui.activity.GoodsListActivity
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
import com.briterel.heshanghui.model.kotlin.SeaCardInfoModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.myhttp.NewNetRequest
import com.briterel.heshanghui.util.KeFuUtil
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.LD_SystemUtils
import com.briterel.heshanghui.util.LoginInfoUtil
import com.briterel.heshanghui.util.ToastUtil
import com.briterel.heshanghui.util.phoneNum
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import de.hdodenhof.circleimageview.CircleImageView

class SeaCardInfoActivity : BaseTitleActivity(), View.OnClickListener {

    private lateinit var titlebar: RelativeLayout
    private lateinit var imgLogo: CircleImageView
    private lateinit var refreshLayout: SmartRefreshLayout
    lateinit var card_slider: SliderLayout
    private lateinit var liuliangKaSsid: TextView
    private lateinit var liuliangKaUsed: TextView
    private lateinit var operator_txt: TextView
    private lateinit var liuliangKaChangeLL: LinearLayout
    private lateinit var liuliangKaStateTxt: TextView
    private lateinit var liuliangKaSmTxt: TextView
    private lateinit var liuliangKaSmLl: LinearLayout
    private lateinit var liuliangKaICCID: TextView
    private lateinit var liuliangKa_state_ll: LinearLayout
    private lateinit var actionRecycler: RecyclerView
    private lateinit var actionAdapter: CommonAdapter<CardAction>
    /**
     * Each entry carries a title, an icon and a type. The type decides which gates apply, via
     * needLoadSucceededId and needRealNameId, while the title picks the destination in the click
     * handler. initInfo may remove index 0 once, which shifts every later position down by one.
     */
    private val action: ArrayList<CardAction> = arrayListOf(
            CardAction("储蓄充值", R.mipmap.rechargeofbalance_icon, 0),
            CardAction("套餐查询", R.mipmap.record_icon, 2),
            CardAction("流量充值", R.mipmap.recharge_icon_2, 1),
            CardAction("修改密码", R.mipmap.change_passsword_icon, 3),
            CardAction("购买记录", R.mipmap.llk_icon_history, 4),
            CardAction("在线客服", R.mipmap.kefu_highlight_icon, 5),
            CardAction("智能检测", R.mipmap.diagnose_icon, 6)
    )

    //需要判断是否加载完毕的type
    private val needLoadSucceededId = arrayListOf(0, 1)
    //需要判断是否实名的type
    private val needRealNameId = arrayListOf(0, 1, 2, 3)
    private lateinit var aboutFlowLl: LinearLayout
    private lateinit var liuliangKa_cur_txt: TextView
    private lateinit var liuliangKa_used_txt: TextView
    private lateinit var liuliangKa_next_txt: TextView
    /**
     * Null until a card-info load succeeds, and set back to null on LiuliangKaRefreshEvent. It is
     * passed as the "bean" extra to the balance and top-up screens.
     */
    var bean: SeaCardInfoModel? = null
    /**
     * False from the start of onLoad until either onRequestInfo overload runs. It guards types 0
     * and 1 in the action grid and every view routed to onClick.
     */
    private var isOk = false

    /**
     * initInfo runs after every reload, so this flag keeps the action list trimmed at most once.
     * Without it, each reload with MlIsYucun false would drop another entry.
     */
    private var isFixAction = false

    override fun getLayoutId(): Int = R.layout.activity_new_card_info

    override fun initView() {
        findViewsById()
        mTvTitle.text = "流量卡"
        // Only pull-to-refresh is left active, and it reruns onLoad.
        refreshLayout.setEnableLoadMore(false)
        actionAdapter = object : CommonAdapter<CardAction>(this, R.layout.item_card_action, action) {
            override fun convert(holder: ViewHolder, t: CardAction, position: Int) {
                val actionTv = holder.getView<TextView>(R.id.actionTv)
                actionTv.text = t.title
                actionTv.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(t.icon), null, null)
            }
        }
        actionRecycler.adapter = actionAdapter
        actionAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The gates run in order: first the load check, for types 0 and 1 only, then the
                // real-name check against the stored preference, which defaults to false. For
                // example, tapping "套餐查询" (type 2) skips the load check, but it shows the
                // real-name dialog if no load has yet saved true.
                if (needLoadSucceededId.contains(action[position].type) && !isOk) {
                    ToastUtil.showShortToast(this@SeaCardInfoActivity, "数据加载中请稍等")
                    return
                }
                if (needRealNameId.contains(action[position].type)) {
                    if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                        showSmDialog()
                        return
                    }
                }
                // Dispatch matches on the title string, not on type, so renaming a title in action
                // also requires changing its branch here.
                when (action[position].title) {
                    "修改密码" -> startActivity(Intent(this@SeaCardInfoActivity, LiuliangKaEditPwdActivity::class.java))
                    "储蓄充值" -> startActivity(Intent(this@SeaCardInfoActivity, SeaCardBalanceActivity::class.java)
                            .putExtra("bean", bean))
                    "在线客服" -> KeFuUtil.openKeFu(this@SeaCardInfoActivity, bean?.MLKefuUrl)
                    "套餐查询" -> startActivity(Intent(this@SeaCardInfoActivity, SeaCardPackageUsedActivity::class.java))
                    "智能检测" -> doDetection()
                    "流量充值" -> startActivity(Intent(this@SeaCardInfoActivity, SeaCardCzActivity::class.java)
                            .putExtra("bean", bean))
                    "购买记录" -> {
                        startActivity(Intent(this@SeaCardInfoActivity, LiuliangkaRecordActivity::class.java))
                    }
                }
            }


            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        // With no phoneNum, nothing is loaded here. onRestart later finishes this screen if
        // phoneNum is still empty when the user returns.
        if (phoneNum == "") {
            startActivity(Intent(this, LiuliangbaoGLActivity::class.java))
        } else {
            liuliangKaSsid.text = phoneNum
            onLoad()
        }
        refreshLayout.setOnRefreshListener {
            onLoad()
        }
        // The slider height is two fifths of the screen width. For example, a width of 1080 px
        // gives 432 px.
        card_slider.layoutParams.height = LD_SystemUtils.getScreenWidth(this) * 2 / 5
        requestAd()
    }

    //智能检测
    private fun doDetection() {
        // The progress dialog is dismissed in both callbacks. On success the err string is shown
        // and the response body is not used.
        dialogShow()
        CardRequest().queryString("Transfer/LotmlDiagnosis", hashMapOf("cardno" to phoneNum),
                object : CardRequest.OnStringListener {
                    override fun onSuccess(response: String, err: String) {
                        dialogDismiss()
                        displayMessage(err)
                    }

                    override fun onFail(err: String) {
                        dialogDismiss()
                        displayMessage(err)
                    }
                })
    }

    private fun requestAd() {
        // Requests ads with AdType 6. Failure and login callbacks do nothing, so the slider keeps
        // whatever it held before.
        NewNetRequest<Any>().queryList(NEWURLAPI.ADPICLIST, HomeAdPicList::class.java,
                hashMapOf<String, Any>("AdType" to 6),
                object : NewNetRequest.OnQueryListListener<HomeAdPicList> {
                    override fun success(t: MutableList<HomeAdPicList>) {
                        // Skips view work once the activity is destroyed, because the reply can
                        // arrive after that.
                        if (isDestroy) return
                        initLlkSlider(t)
                        // A single ad stops auto-cycling. Any other size, including zero, starts
                        // it.
                        if (t.size == 1) {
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

    private fun initLlkSlider(homeAdPicLists: MutableList<HomeAdPicList>) {
        // Clears earlier slides so that repeated calls do not stack duplicates.
        card_slider.removeAllSliders()
        for (i in 0 until homeAdPicLists.size) {
            val defaultSliderView = TextSliderView(this)
            defaultSliderView
                    .image(homeAdPicLists[i]._picpath)
                    .setOnSliderClickListener(object : BaseSliderView.OnSliderClickListener {
                        override fun onSliderClick(p0: BaseSliderView?) {
                            // Forwards the picture type and target id of the clicked item to
                            // advTo.
                            advTo(homeAdPicLists[i]._pictype, homeAdPicLists[i]._toid)
                        }
                    })
            card_slider.addSlider(defaultSliderView)
        }
    }

    /**
     * Only the change, real-name and state containers use this activity as their click listener,
     * and onClick acts only on the change container.
     */
    private fun findViewsById() {
        imgLogo = findViewById(R.id.img_logo)
        actionRecycler = findViewById(R.id.actionRecycler)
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
        liuliangKa_cur_txt = findViewById(R.id.liuliangKa_cur_txt)
        aboutFlowLl = findViewById(R.id.aboutFlowLl)
        liuliangKa_used_txt = findViewById(R.id.liuliangKa_used_txt)
        liuliangKa_next_txt = findViewById(R.id.liuliangKa_next_txt)
    }

    /**
     * Handles ad types 1, 2, 5 and 6. Any other type is ignored.
     */
    fun advTo(type: Int, toId: String) {
        when (type) {
            1 -> startActivity(Intent(this, ProductDetailActivity::class.java).putExtra("productId", toId))
            2 -> startActivity(Intent(this, GoodsListActivity::class.java).putExtra("typeID", toId))
            5 -> {
                val intent = Intent(this, WebActivity::class.java)
                // Adds customerId with "&" when the URL already has a query and with "?"
                // otherwise. For example, "a.html?x=1" becomes "a.html?x=1&customerId=42". When
                // loginModel is null, the URL is passed unchanged.
                if (toId.contains("?")) {
                    intent.putExtra("weburl", toId + if (BaseApplication.loginModel != null) ("&customerId" + "=" + BaseApplication.loginModel.CustomerID) else "")
                    startActivity(intent)
                } else {
                    intent.putExtra("weburl", toId + if (BaseApplication.loginModel != null) ("?customerId" + "=" + BaseApplication.loginModel.CustomerID) else "")
                    startActivity(intent)
                }
            }
            6 -> {
                // CouponActivity opens only when checkLogin() returns true.
                if (checkLogin()) startActivity(Intent(this, CouponActivity::class.java))
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // When card type is 1 and the change flag is set, a new instance of this screen is started
        // and the flag is cleared before finishing. Clearing it stops the new instance from
        // repeating the restart.
        if (LoginInfoUtil.getCardType() == 1 && LoginInfoUtil.getCardChange()) {
            startActivity(Intent(this, SeaCardInfoActivity::class.java))
            LoginInfoUtil.setCardChange(false)
            finish()
            return
        }
        // Leaves the screen if phoneNum is still empty after returning from another screen.
        if (phoneNum == "") finish()
    }

    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    override fun event(event: BaseEvent) {
        super.event(event)
        if (event is LiuliangKaRefreshEvent) {
            // Clears the shown fields and bean before reloading, so data from the previous card is
            // not displayed while the new load runs.
            liuliangKaSsid.text = phoneNum
            bean = null
            liuliangKaStateTxt.text = ""
            liuliangKaSmTxt.text = ""
            liuliangKaUsed.text = ""
            liuliangKaICCID.text = ""
            onLoad()
        }
        if (event is LiuliangKaDialogEvent) {
            LD_DialogUtil.showDialog(this, "提示", "补卡申请成功，可在申请补卡页面右上角查看进度", "确定",
                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        }

    }

    private fun initInfo() {
        // bean must be non-null here. The only caller, onRequestInfo, assigns it just before the
        // call. An mlType of "0" shows the flow-size section.
        if (bean?.mlType!! == "0") {
            aboutFlowLl.visibility = View.VISIBLE
            liuliangKa_cur_txt.text = bean?.mlAllSize
            liuliangKa_next_txt.text = bean?.mlNextSize
            liuliangKa_used_txt.text = bean?.mlUsedSize
        } else {
            aboutFlowLl.visibility = View.GONE
        }
        if (!isFixAction) {
            // With the initial order, removing index 0 drops the "储蓄充值" entry when MlIsYucun is
            // false.
            if (!bean?.MlIsYucun!!) {
                action.removeAt(0)
                actionAdapter.notifyDataSetChanged()
            }
            isFixAction = true
        }
        liuliangKaStateTxt.text = bean?.mlStatus
        liuliangKaUsed.text = "余额：￥${bean?.mlBalance}"
        operator_txt.text = bean?.mlISP
        liuliangKaSmTxt.text = bean?.mlShiming
        // For "实名未活体" with a nonzero jump type, a liveness prompt is shown. mlShimingUrl2 is used
        // as the mini program user name or as a web URL, depending on the jump type.
        if (bean?.mlShiming.equals("实名未活体")) {
            //实名未活体时，弹框提示。
            if (bean?.mlJumpType != 0) {
                showRequestWxMinAppDialog(bean?.mlShimingUrl2 ?: "", bean?.mlJumpType!!, bean?.mlJumpTips!!)
            }
        }
        // The gate preference is saved here, so later clicks follow the latest load. Only "未实名"
        // stores false; every other status, including "实名未活体", stores true.
        if (bean?.mlShiming == "未实名") {
            showSmDialog()
            LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", false)
        } else {
            LD_PreferencesUtil.saveBooleanData("phoneNumbindPhone", true)
        }
        liuliangKaICCID.text = "ICCID：$phoneNum"

        // A popup with a URL gets "点击查看" and "关闭" buttons. Without a URL it gets only "关闭". When
        // MlIsPopup is false, no popup is shown.
        if (!bean!!.MlPopupUrl.isNullOrEmpty() && bean!!.MlIsPopup) {
            LD_DialogUtil.showDialog(this, "注意", bean!!.MlPopupMessage, "点击查看", DialogInterface.OnClickListener { dialog, which ->
                startActivity(Intent(this@SeaCardInfoActivity, WebActivity::class.java).putExtra("weburl", bean!!.MlPopupUrl))
            }, "关闭", DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
        } else if (bean!!.MlPopupUrl.isNullOrEmpty() && bean!!.MlIsPopup) {
            LD_DialogUtil.showDialog(this, "注意", bean!!.MlPopupMessage, "关闭", DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
        }
    }

    //0=无，1=web，2=小程序
    private fun showRequestWxMinAppDialog(miNiUserName: String, typeOfMiniOrWeb: Int, showInfo: String) {
        // The positive button opens the mini program for 2 or the web page for 1, then always
        // shows the follow-up dialog. Any type other than 1 gets the mini program wording there.
        LD_DialogUtil.showDialog(this@SeaCardInfoActivity, "注意",
                showInfo, "前往实名", { dialogInterface, which ->
            if (typeOfMiniOrWeb == 2) {
                showRequestWxMinApp(miNiUserName)
            } else if (typeOfMiniOrWeb == 1) {
                showWebWithUrl(miNiUserName)
            }
            showResultDialog(typeOfMiniOrWeb)
        }, "取消", { dialog, which -> dialog.dismiss() })
    }

    //显示url
    private fun showWebWithUrl(url: String) {
        val uri = Uri.parse(url)
        // ACTION_VIEW hands the URL to whichever app handles it, rather than the in-app
        // WebActivity.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    //请求微信小程序
    private fun showRequestWxMinApp(miNiUserName: String) {
        val iwxapi = WXAPIFactory.createWXAPI(this, Constants.AppID_WEIXIN)
        val req = WXLaunchMiniProgram.Req()
        req.userName = miNiUserName // 填小程序原始id
        req.path = ""  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE//可选打开 开发版，体验版和正式版
        // When sendReq returns false, a toast asks the user to check the WeChat overlay
        // permission.
        if (!iwxapi.sendReq(req)) ToastUtil.showShortToast(this@SeaCardInfoActivity, "请检查微信悬浮窗权限是否打开")
    }

    private fun showResultDialog(typeOfMiniOrWeb: Int) {

        // "已完成实名" reloads card info, so the new status is checked again and the stored gate
        // preference is rewritten.
        LD_DialogUtil.showDialog(this@SeaCardInfoActivity, "注意",
                if (typeOfMiniOrWeb == 1) "请前往官方页面进行活体认证？" else "请前往官方小程序进行活体认证？",
                "已完成实名",
                { dialogInterface, which ->
                    onLoad()
                }, "取消", { dialog, which -> dialog.dismiss() })
    }

    /**
     * isOk is reset before the request so the gates hold during the load. The success payload's
     * toString() is parsed as JSON into SeaCardInfoModel.
     */
    private fun onLoad() {
        isOk = false
        val request = CardRequest()
        request.onRequestListener = object : CardRequest.OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                onRequestInfo(Gson().fromJson(response.toString(), SeaCardInfoModel::class.java), err)
            }

            override fun onFail(err: String) {
                onRequestInfo(err)
            }

        }
        request.realRequest("Transfer/LotmlCardInfo", hashMapOf<String, Any>("cardno" to phoneNum))
    }

    /**
     * On success, the activity first checks that it is still alive, then ends the refresh
     * animation, stores the model, renders it, and only then lifts the load gate.
     */
    private fun onRequestInfo(bean: SeaCardInfoModel, err: String) {
        if (isDestroy) return
        refreshLayout.finishRefresh()
        this.bean = bean
        initInfo()
        isOk = true
    }

    /**
     * A failure also sets isOk to true, so the gates lift even though bean keeps its previous
     * value, which may be null.
     */
    private fun onRequestInfo(err: String) {
        if (isDestroy) return
        refreshLayout.finishRefresh()
        displayMessage(err)
        isOk = true
    }

    //实名弹框
    private fun showSmDialog() {
        // The dialog has only the "去实名" button and cannot be cancelled, so leaving it means
        // opening NewCardSmActivity.
        val noSmDialog = AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的流量卡未实名")
                .setPositiveButton("去实名", DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent(this, NewCardSmActivity::class.java)
                    startActivity(intent)
                }).create()
        noSmDialog?.setCancelable(false)
        noSmDialog?.show()
    }

    //打开客服窗口
    private fun requestKfrl() {
        val api = WXAPIFactory.createWXAPI(this, Constants.AppID_WEIXIN)

        val isSupport = api.wxAppSupportAPI >= com.tencent.mm.opensdk.constants.Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT
        if (isSupport) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "CORP_ID_PLACEHOLDER"
            //企业ID
            req.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"
            //客服URL
            api.sendReq(req)
        }

    }

    /**
     * The load check comes first. If the gate preference is false, only the change container gets
     * past and every other view shows the real-name dialog. When the preference is true, only the
     * change container has an action.
     */
    override fun onClick(v: View?) {
        if (!isOk) {
            ToastUtil.showShortToast(this, "数据加载中请稍等")
            return
        }
        if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
            if (v != null && v.id == R.id.liuliangKa_change_LL) {

            } else {
                showSmDialog()
                return
            }
        }
        when (v?.id) {

            R.id.liuliangKa_change_LL -> {
                startActivity(Intent(this, LiuliangbaoGLActivity::class.java))
            }


        }
    }
}
