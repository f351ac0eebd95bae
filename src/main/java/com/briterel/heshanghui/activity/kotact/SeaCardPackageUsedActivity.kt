/*
 * Shows the data-plan packages for the card number in phoneNum as a list with two tabs: packages
 * in use and history. requestData posts the card number and parses the reply with Gson. list1 is
 * copied into validPackageData and list2 into invalidPackageData. tempData is the list instance
 * the adapter displays, so each tab switch refills it from one of those two lists and then
 * notifies the adapter. The views must be bound before the adapter is set up, and a successful
 * cancel reloads the data through requestData.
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
import com.briterel.heshanghui.model.kotlin.SeaCardPackageInfoModel
import com.briterel.heshanghui.model.kotlin.SeaCardPackageUsedInfo
import com.briterel.heshanghui.myhttp.CardRequest
import com.briterel.heshanghui.util.LD_DialogUtil
import com.briterel.heshanghui.util.phoneNum
import com.briterel.heshanghui.view.LD_EmptyRecycleView
import com.briterel.heshanghui.view.UsedView

class SeaCardPackageUsedActivity : BaseTitleActivity() {
    /**
     * Current packages from list1, kept apart from tempData so that switching back to the first
     * tab can restore them.
     */
    private var validPackageData = java.util.ArrayList<SeaCardPackageUsedInfo>()
    /**
     * This exact list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    var tempData = java.util.ArrayList<SeaCardPackageUsedInfo>()
    var invalidPackageData = java.util.ArrayList<SeaCardPackageUsedInfo>()
    private val TAG = "PackageUsedActivity"

    lateinit var adapter: CommonAdapter<SeaCardPackageUsedInfo>

    private lateinit var packageUsedRecyclerview: LD_EmptyRecycleView;
    private lateinit var emptyView: View;
    private lateinit var selecter: View;
    private lateinit var tab: View;
    private lateinit var usingTV: TextView;
    private lateinit var noUsingTV: TextView;
    private lateinit var currentCardNo: TextView
    private var isUsing = true;//是否显示正在使用套餐
    override fun initView() {
        mTvTitle.text = "套餐查询"
        // Must come first, because currentCardNo and packageUsedRecyclerview are used on the next
        // lines.
        findViewsById()
        currentCardNo.text = "当前卡号:" + phoneNum
        initAdapter()
        requestData()
    }

    private fun requestData() {
        dialogShow()
        var haoMaHttp = CardRequest()
        var map = HashMap<String, Any>()
        map.put("cardno", phoneNum)
        var listener = object : CardRequest.OnModelListener<SeaCardPackageInfoModel> {
            override fun onSuccess(model: SeaCardPackageInfoModel, err: String) {
                dialogDismiss()
                // All three lists are cleared first so a reload does not append duplicates, and
                // the visible list is filled from list1.
                tempData.clear()
                validPackageData.clear()
                invalidPackageData.clear()
                tempData.addAll(model.list1)
                validPackageData.addAll(model.list1)
                invalidPackageData.addAll(model.list2)
                adapter.notifyDataSetChanged()
            }

            override fun onFail(err: String) {
                dialogDismiss()
                displayMessage(err)
            }
        }

        haoMaHttp.onRequestListener = object : CardRequest.OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                // The raw response is turned into a string and parsed into the model, then handed
                // to the typed listener above.
                var model =
                    Gson().fromJson(response.toString(), SeaCardPackageInfoModel::class.java)
                listener.onSuccess(model, err)
            }

            override fun onFail(err: String) {
                listener.onFail(err)
            }
        }
        // The request goes out only after both listeners are wired.
        haoMaHttp.realRequest("Transfer/LotmlOrderList", map)

    }
    private fun initAdapter() {
        adapter =
            object : CommonAdapter<SeaCardPackageUsedInfo>(this, R.layout.item_used, tempData) {
                override fun convert(holder: ViewHolder, t: SeaCardPackageUsedInfo, position: Int) {
                    holder.setText(R.id.item_used_tcname, t.mlPackageName)
                    holder.setText(R.id.item_used_endtime, "结束：" + t.mlEndTime)
                    holder.setText(R.id.item_used_starttime, "开始：" + t.mlBegTime)

                    // Names containing this text show it as the total, while other names show the
                    // size followed by M.
                    if (t.mlPackageName.contains("不限量")) {
                        holder.setText(R.id.item_used_max, "总量：" + "不限量")
                    } else {
                        holder.setText(R.id.item_used_max, "总量：" + t.mlAllSize + "M")
                    }
                    holder.setText(R.id.item_used_used, "已用：" + t.usedSize + "M")
                    var usedView = holder.getView<UsedView>(R.id.usedView)
                    var cancel = holder.getView<TextView>(R.id.item_used_cancel)

                    // The cancel control is hidden on every row.
                    cancel.visibility = View.GONE
                    // The progress view gets the same total and used sizes that the text fields
                    // show.
                    usedView.setMax(t.mlAllSize)
                    usedView.setUsed(t.usedSize)
                }
            }
        packageUsedRecyclerview.setAdapter(adapter)
        var lm = LinearLayoutManager(this)
        packageUsedRecyclerview.setLayoutManager(lm)
    }
    /**
     * On "yes" the dialog calls cancel with the renewal order number, and on "no" it only closes.
     */
    private fun cancelOrderDialog(tcName: String, xudingorderno: String) {
        LD_DialogUtil.showDialog(this, tcName, "取消自定续订，下个月一号生效，是否确定取消", "是",
            DialogInterface.OnClickListener { dialog, which -> cancel(xudingorderno) },
            "否",
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
    }

    private fun cancel(xudingorderno: String) {
        dialogShow()
        var haoMaHttp = CardRequest()
        var map = HashMap<String, Any>()
        // The card number is sent under the Iccid key, together with the renewal order number to
        // cancel.
        map.put("Iccid", phoneNum)
        map.put("XudingOrderno", xudingorderno)
        haoMaHttp.queryString("Transfer/EcCancelXudingApi", map, object :
            CardRequest.OnStringListener {
            override fun onSuccess(response: String, err: String) {
                displayMessage(err)
                dialogDismiss()
                // Reloads so the list reflects the cancellation.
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
        /*
        tab标签切换
         */
        tab.setOnClickListener(View.OnClickListener {
            // isUsing records which tab is shown, and each click flips it and swaps the list
            // contents.
            if (isUsing) {
                //切换到历史套餐
                isUsing = false
                // The indicator slides 110dp across to the history tab over 250 ms. It is
                // converted to pixels so the distance matches on screens of any density.
                val animator = selecter.animate().translationX(dp2px(110f))
                animator.setDuration(250)//设置时间
                usingTV.setTextColor(resources.getColor(R.color.placeholercolor))
                noUsingTV.setTextColor(resources.getColor(R.color.colorWhite))
                animator.start()
                // The visible list is replaced with the history packages, and the adapter is
                // notified because the list instance is unchanged.
                tempData.clear()
                tempData.addAll(invalidPackageData)
                adapter.notifyDataSetChanged()
            } else {
                //切换到正在使用
                isUsing = true
                // Moving back to 0dp returns the indicator to the first tab.
                val animator = selecter.animate().translationX(dp2px(0f))
                animator.setDuration(250)//设置时间
                animator.start()
                tempData.clear()
                tempData.addAll(validPackageData)
                adapter.notifyDataSetChanged()
                usingTV.setTextColor(resources.getColor(R.color.colorWhite))
                noUsingTV.setTextColor(resources.getColor(R.color.placeholercolor))
            }
        })
        // The empty-state view is attached to the recycler view.
        packageUsedRecyclerview.setEmptyView(emptyView)
    }


    private fun dp2px(value: Float): Float {
        // Converts dp to pixels with the screen density, so 110dp becomes 220px on a density-2.0
        // screen.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
    }

    override fun getLayoutId(): Int {
        // Layout inflated by the base activity, which holds every view id looked up in
        // findViewsById.
        return R.layout.activity_package_used
    }
}
