/*
 * Stores totalCount apart from list; nothing ties it to list.size.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

import java.util.ArrayList

data class ConsumptionList(val totalCount: Int, val list: ArrayList<ConsumptionModel>) : BaseModelKt()
