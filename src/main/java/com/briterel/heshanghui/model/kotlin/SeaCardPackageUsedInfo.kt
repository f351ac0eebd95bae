/*
 * Holds one package's name, total and used sizes, and its start and end times.
 */
package com.briterel.heshanghui.model.kotlin

data class SeaCardPackageUsedInfo(
        var mlAllSize:Float,
        var mlBegTime:String,
        var mlEndTime:String,
        var mlPackageName:String,
        var usedSize:Float
)
