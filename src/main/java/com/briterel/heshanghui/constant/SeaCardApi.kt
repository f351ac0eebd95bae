/*
 * Collects request paths as compile-time string constants inside one object, so call sites read
 * SeaCardApi.CARD_INFO and the compiler inlines each value. Each path is relative, with no host or
 * leading slash; all start with Transfer/ except MERGE_RECHARGE, which starts with Order/.
 */
package com.briterel.heshanghui.constant

object SeaCardApi {


    /*******************************************用户相关***********************************************/
    //卡片信息
    const val CARD_INFO = "Transfer/LotmlCardInfo"
    //发送短信验证码
    const val CARD_SEND_CODE = "Transfer/LotmlSendCode"
    //实名
    const val CARD_REAL_NAME = "Transfer/LotmlShiming"

    //充值列表
    const val CARD_RECHARGE_LIST = "Transfer/LotmlRechargeList"
    //修改支付密码
    const val CARD_EDIT_PASSWORD = "Transfer/LotmlEditPassword"

    //流量包金额列表
    const val CARD_FLOW_LIST = "Transfer/LotmlLiuliangList2"
    //ISP运营商价格列表
    const val CARD_PRICE_LIST = "Transfer/LotmlPriceList"
    //流量包列表
    const val CARD_FLOW_ORDER_LIST = "Transfer/LotmlOrderList"
    //保存流量包（套餐）、重置
    const val CARD_FLOW_SAVE = "Transfer/LotmlLiuliangSave2"
    //合并充值（余额充值，套餐充值）
    const val MERGE_RECHARGE = "Order/AppLiuliangkaPayMerge"

}
