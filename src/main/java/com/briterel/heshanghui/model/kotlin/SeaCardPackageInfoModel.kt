/*
 * Groups two SeaCardPackageUsedInfo lists, and data-class equality compares both lists.
 */
package com.briterel.heshanghui.model.kotlin

data class SeaCardPackageInfoModel(
    var list1: List<SeaCardPackageUsedInfo>,
    var list2: List<SeaCardPackageUsedInfo>
)
