/*
 * Holds one record's creation time, recharge amount as a Double, status and title.
 */
package com.briterel.heshanghui.model.kotlin

data class SeaCardRecordModel(
        var mlCreateTime:String,
        var mlRechargePrice:Double,
        var mlStatus:String,
        var mlTitle:String
)
