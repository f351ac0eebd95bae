package com.briterel.heshanghui.model.kotlin

/**
 * 套餐
 */
data class SeaCardFlowTotalModel(
        var list1: List<SeaCardFlowPackageModel>,
        var list2: List<SeaCardFlowPackageModel>,
        var list3: List<SeaCardFlowPackageModel>,
        var title1: String?,
        var title2: String?,
        var title3: String?
)
