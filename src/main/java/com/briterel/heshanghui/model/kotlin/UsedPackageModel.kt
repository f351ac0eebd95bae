/*
 * Describes one package entry by name, usage, total, two flags, an order number and a time range.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

/**
 * As a data class, its equals, hashCode and copy use only these eight properties, never state
 * inherited from BaseModelKt.
 */
data class UsedPackageModel(
        val tcName:String,
        val already:String,
        val tcTotal:Float,
        val xudingFlag:Int,
        val xudingOrderno:String,
        val currentPackage:Int,
        val startTime:String,
        val endTime:String
):BaseModelKt()
