/*
 * Holds a flat record of twenty-one mutable constructor properties, all of which the data class
 * uses for equals, hashCode, toString and copy.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

/**
 * Only MlPopupUrl and MLKefuUrl accept null, and mlRemark takes any non-null type, so readers must
 * cast it before use.
 */
data class SeaCardInfoModel(
    var mlAllSize: String,
    var MLSelMonth: Boolean,
    var mlBalance: Double,
    var mlCardNo: String,
    var mlICCID: String,
    var mlISP: String,
    var mlNextSize: String,
    var mlRemark: Any,
    var mlShiming: String,
    var MlIsPopup: Boolean,
    var MlPopupMessage: String,
    var MlPopupUrl: String?,
    var MLKefuUrl: String?,
    var mlShimingUrl: String,
    var mlStatus: String,
    var mlType: String,
    var mlUsedSize: String,
    var MlIsYucun: Boolean,
    var mlJumpType: Int,
    var mlJumpTips: String,
    var mlShimingUrl2: String
) : BaseModelKt()
