/*
 * Shows the current card's data packages in two tab lists: packages in use and packages no longer
 * valid. initView binds the views, attaches an adapter backed by tempData, and then fetches both
 * package lists with CardRequest. Gson parses the JSON reply into PackageUsedInfoModel, and its
 * lists fill validPackageData and invalidPackageData. Tapping the tab flips isUsing and copies one
 * of those lists into tempData. Cancelling auto-renewal asks for confirmation in a dialog, sends
 * its own request, and reloads the lists on success.
 */
package com.briterel.heshanghui.activity.kotact

import android.content.DialogInterface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.melneno.seaage.R
import com.google.gson.Gson
import com.briterel.heshanghui.adapter.CommonAdapter
import com.briterel.heshanghui.adapter.ViewHolder
import com.briterel.heshanghui.base.BaseTitleActivity
import com.briterel.heshanghui.model.kotlin.PackageUsedInfoModel
import com.briterel.heshanghui.model.kotlin.UsedPackageModel
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.getPhoneNum
import com.briterel.heshanghui.view.LD_EmptyRecycleView
import com.briterel.heshanghui.view.UsedView

class PackageUsedActivity : BaseTitleActivity() {


    private lateinit var packageUsedRecyclerview: LD_EmptyRecycleView

    private lateinit var emptyView: View

    private lateinit var selecter: View
    private lateinit var tab: View

    private lateinit var usingTV: TextView
    private lateinit var noUsingTV: TextView
    private lateinit var currentCardNo: TextView

    lateinit var adapter: CommonAdapter<UsedPackageModel>
    /**
     * The adapter is built around this list object, so every refresh clears and refills it in
     * place, then calls notifyDataSetChanged.
     */
    var tempData: ArrayList<UsedPackageModel> = ArrayList()
    private var validPackageData: ArrayList<UsedPackageModel> = ArrayList()

    var invalidPackageData: ArrayList<UsedPackageModel> = ArrayList()

    private val TAG = "PackageUsedActivity"

    /**
     * True while the in-use tab is shown. convert reads it to decide on the current-package suffix
     * and whether the cancel button shows.
     */
    var isUsing = true

    /**
     * Views must be bound before initAdapter attaches the adapter. The adapter must exist before
     * requestData, because its callbacks call notifyDataSetChanged.
     */
    override fun initView() {

        mTvTitle.text = "套餐查询"
        findViewsById()
        currentCardNo.text = "当前卡号:" + getPhoneNum()
        initAdapter()
        requestData()
    }

    private fun requestData() {
        dialogShow()
        val request = CardRequest()
        val map: HashMap<String, Any> = HashMap()
        // The card number sent here comes from the "phoneNum" preference, with an empty string as
        // the default.
        map.put("Iccid",LD_PreferencesUtil.getStringData("phoneNum",""))
        val listener = object : CardRequest.OnModelListener<PackageUsedInfoModel> {
            override fun onSuccess(model: PackageUsedInfoModel, err: String) {
                dialogDismiss()
                tempData.clear()
                validPackageData.clear()
                invalidPackageData.clear()
                // tempData is filled from the valid list whichever tab is active. isUsing is not
                // changed here.
                tempData.addAll(model.validPackage)
                validPackageData.addAll(model.validPackage)
                invalidPackageData.addAll(model.invalidPackage)
                adapter.notifyDataSetChanged()
            }

            override fun onFail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }
        }
        // Adapts the untyped response to the typed listener: the response's string form is parsed
        // into PackageUsedInfoModel, and failures pass straight through.
        request.onRequestListener = object : CardRequest.OnRequestListener {
            override fun onFail(err: String) {
                listener.onFail(err)
            }

            override fun onSuccess(response: Any, err: String) {
                val model: PackageUsedInfoModel = Gson().fromJson(response.toString(), PackageUsedInfoModel::class.java)
                listener.onSuccess(model, err)
            }
        }
        request.realRequest("Transfer/EcQueryPackageApi", map)
    }

    private fun initAdapter() {
        adapter = object : CommonAdapter<UsedPackageModel>(this@PackageUsedActivity, R.layout.item_used, tempData) {
            override fun convert(holder: ViewHolder, t: UsedPackageModel, position: Int) {
                // The in-use suffix is added only when the item's currentPackage is 1 and the
                // in-use tab is showing.
                holder.setText(R.id.item_used_tcname, "${t.tcName}" + (if (t.currentPackage == 1 && isUsing) "（当前在用）" else ""))
                holder.setText(R.id.item_used_endtime, "结束：" + t.endTime)
                holder.setText(R.id.item_used_starttime, "开始：" + t.startTime)
                holder.setText(R.id.item_used_max, "总量：" + t.tcTotal + "M")
                holder.setText(R.id.item_used_used, "已用：" + t.already + "M")
                val usedView = holder.getView<UsedView>(R.id.usedView)
                val cancel = holder.getView<TextView>(R.id.item_used_cancel)
                cancel.visibility = View.GONE
                // The cancel button appears only for items whose xudingFlag is 1, and only on the
                // in-use tab.
                if (t.xudingFlag == 1&&isUsing) {
                    cancel.visibility = View.VISIBLE
                } else {
                    cancel.visibility = View.GONE
                }
                cancel.setOnClickListener {
                    // The click handler checks xudingFlag again but not isUsing, so it acts only
                    // on flagged items.
                    if (t.xudingFlag == 1) {
                        cancelOrderDialog(t.tcName, t.xudingOrderno)
                    }
                }
                usedView.setMax(0F)
                usedView.setUsed(0F)
                usedView.setMax(t.tcTotal)
                // The "查询异常" value is drawn as 0. Any other value goes to toFloat, which throws
                // NumberFormatException if the text is not numeric.
                usedView.setUsed(if (t.already != "查询异常") t.already.toFloat() else 0F)


            }

        }
        packageUsedRecyclerview.adapter = adapter
        packageUsedRecyclerview.layoutManager = LinearLayoutManager(this)

    }

    /**
     * "是" (yes) runs cancel with the renewal order number, and "否" (no) only closes the dialog.
     */
    fun cancelOrderDialog(tcName: String, xudingorderno: String) {
        LD_DialogUtil.showDialog(this, tcName, "取消自定续订，下个月一号生效，是否确定取消", "是", DialogInterface.OnClickListener { dialog, which ->
            cancel(xudingorderno)
        }, "否", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        })
    }

    /**
     * Unlike requestData, this call takes the card number from getPhoneNum() and also sends the
     * renewal order number.
     */
    private fun cancel(xudingorderno: String) {
        dialogShow()
        val request = CardRequest()
        val map: HashMap<String, Any> = HashMap()
        map.put("Iccid", getPhoneNum())
        map.put("XudingOrderno", xudingorderno)
        request.queryString("Transfer/EcCancelXudingApi", map,
                object : CardRequest.OnStringListener {
                    override fun onSuccess(response: String, err: String) {
                        displayMessage(err)
                        dialogDismiss()
                        // A successful cancel calls requestData again, which reloads both lists,
                        // so the item's new renewal state appears.
                        requestData()
                    }

                    override fun onFail(err: String) {
                        displayMessage(err)
                        dialogDismiss()
                    }
                })
    }


    private fun findViewsById() {
        packageUsedRecyclerview = findViewById(R.id.packageUsedRecyclerview)
        emptyView = findViewById(R.id.emptyview)
        selecter = findViewById(R.id.selecter)
        tab = findViewById(R.id.tab)
        usingTV = findViewById(R.id.used_tv_using)
        noUsingTV = findViewById(R.id.used_tv_nousing)
        currentCardNo = findViewById(R.id.usedCurrentCardno)

        // Each tap switches to the other tab. The selector slides to 110dp for the invalid list or
        // back to 0 for the valid list over 250 ms, the label colours swap, and tempData is
        // refilled from the matching list.
        tab.setOnClickListener {

            if (isUsing) {
                isUsing = !isUsing
                val animator = selecter.animate().translationX(dp2px(110F))
                animator.setDuration(250)
                usingTV.setTextColor(resources.getColor(R.color.placeholercolor))
                noUsingTV.setTextColor(resources.getColor(R.color.colorWhite))
                animator.start()
                tempData.clear()
                tempData.addAll(invalidPackageData)
                adapter.notifyDataSetChanged()
            } else {
                isUsing = !isUsing
                val animator = selecter.animate().translationX(dp2px(0F))
                animator.setDuration(250)
                animator.start()
                tempData.clear()
                tempData.addAll(validPackageData)
                adapter.notifyDataSetChanged()
                usingTV.setTextColor(resources.getColor(R.color.colorWhite))
                noUsingTV.setTextColor(resources.getColor(R.color.placeholercolor))
            }

        }
        packageUsedRecyclerview.setEmptyView(emptyView)
    }

    /**
     * Converts dp to pixels with the display density. For example, 110dp at density 2.0 gives
     * 220px.
     */
    private fun dp2px(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics())
    }

    /**
     * findViewsById looks up its view ids in this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_package_used
    }
}
