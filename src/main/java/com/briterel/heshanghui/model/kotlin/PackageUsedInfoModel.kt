/*
 * Splits used packages into two mutable lists of UsedPackageModel, one for valid packages and one
 * for invalid ones.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

data class PackageUsedInfoModel(
        val validPackage: ArrayList<UsedPackageModel>,
        val invalidPackage: ArrayList<UsedPackageModel>
) : BaseModelKt()
