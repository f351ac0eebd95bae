/*
 * Pairs a price with its numeric id and a mutable selection flag.
 */
package com.briterel.heshanghui.model.kotlin

data class SeaCardPrice(
        var mlPrice:Float,
        var mlPriceID:Int,
        var isSelect:Boolean
)
