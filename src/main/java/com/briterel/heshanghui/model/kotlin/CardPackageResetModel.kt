/*
 * Start time plus package list; copy resets inherited code to -1.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

import java.util.ArrayList

data class CardPackageResetModel(val packageStartTime: String, val packageList: ArrayList<PackageModel>) : BaseModelKt()
