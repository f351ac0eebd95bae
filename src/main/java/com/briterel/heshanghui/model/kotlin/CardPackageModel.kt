/*
 * Groups three PackageModel lists; copy is shallow, sharing the same mutable ArrayList instances.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

import java.util.ArrayList

data class CardPackageModel(
        val dangyue: ArrayList<PackageModel>
        , val ciyue: ArrayList<PackageModel>
        , val changzhouqi: ArrayList<PackageModel>
) : BaseModelKt()
