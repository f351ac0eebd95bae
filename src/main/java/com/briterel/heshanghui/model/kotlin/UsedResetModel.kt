/*
 * Groups a type string with a list of UsedPackageModel entries, under BaseModelKt.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

import java.util.ArrayList

data class UsedResetModel(
        val type:String,
        val list:ArrayList<UsedPackageModel>
):BaseModelKt()
