package com.briterel.heshanghui.model.kotlin

/**
 * mlPackageID is an Int while mlSize is a String. Every field is var, and isSelect holds the
 * selection state alongside the package data.
 */
data class SeaCardFlowPackageModel(
        var mlPType: String,
        /**
         *@param mlPackageID 流量包ID
         */
        var mlPackageID: Int,
        /**
         *@param mlPackageName 流量包名称
         */
        var mlPackageName: String,
        /**
         *@param mlSellPrice 流量单价格
         */
        var mlSellPrice: Float,
        /**
         *@param mlSize 数据量
         */
        var mlSize: String,
        var isSelect: Boolean
)
