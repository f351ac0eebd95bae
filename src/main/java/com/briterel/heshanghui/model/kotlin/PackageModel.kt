/*
 * One package offer with its id, full and short names and price; only isSelect can change, to mark
 * whether the offer is chosen.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

data class PackageModel(
        val tcId: String,//套餐id
        val tcName: String,//套餐名称
        val tcNameShort: String,//套餐简称
        val tcPrice: Float,//套餐价格
        var isSelect: Boolean
) : BaseModelKt()
