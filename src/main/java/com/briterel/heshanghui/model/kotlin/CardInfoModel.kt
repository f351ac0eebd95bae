/*
 * Inherits code from BaseModelKt; it lies outside the constructor, so data-class equals and
 * toString ignore it.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

data class CardInfoModel(
        val zhuangtai: String,  //状态
        val shiming: String,    //实名状态
        val huafei: Float,     //话费
        val ISP: String         //ISP类型
        , val jumpType: Int
        , val jumpUrl: String
        , val jumpTips: String
) : BaseModelKt()
