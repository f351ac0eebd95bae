/*
 * One consumption entry; price is a Float, shijian a raw String.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

data class ConsumptionModel(
        val content: String
        , val price: Float
        , val shijian: String
) : BaseModelKt()
