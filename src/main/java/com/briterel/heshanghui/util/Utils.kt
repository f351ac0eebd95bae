package com.briterel.heshanghui.util

/**
 * 当前流量卡的卡号 (偏好 "phoneNum"); 没有选卡时为 "".
 */
fun getPhoneNum(): String = LD_PreferencesUtil.getStringData("phoneNum", "") ?: ""

/**
 * 同 getPhoneNum(), 属性写法; JVM 名另起, 免得与上面的函数同名.
 */
val phoneNum: String
    /**
     * Java callers reach this as UtilsKt.phoneNumValue(), while the function stays
     * UtilsKt.getPhoneNum().
     */
    @JvmName("phoneNumValue")
    get() = getPhoneNum()
