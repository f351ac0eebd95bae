package com.briterel.heshanghui.constant;

/**
 * 卡流量接口常量
 */
public class CardApi {
    //卡信息
    public static final String CARD_INFO = "Transfer/LiuliangkaInfo";
    //套餐列表
    public static final String CARD_PACKAGE_LIST = "Transfer/getPackageList";
    //充值套餐列表
    public static final String CARD_RECHARGE_PACKAGE_LIST = "Transfer/RechargePackage";
    //已购列表
    public static final String CARD_RECHARGE_LIST = "Transfer/GetRechargeList";
    //查询流量
    public static final String CARD_QUERY_RECORDS = "Transfer/QueryRecords";
    //改密码接口
    public static final String CARD_CHANGE_PASSWORD = "Transfer/ChangePassword";
    //智能检测接口
    public static final String CARD_ZHINENGJIANCE = "Transfer/Zhinengjiance";

    //绑卡列表接口
    public static final String CARD_BIND_CARD_LIST = "FlowPrecious/LiuliangkaList";


    //支付接口
    public static final String CARD_MONEY_IN = "Order/AppLiuliangkaPay";
    // 充值弹窗消息提示单次接口
    public static final String CARD_CHECK_TC = "Transfer/CheckTanchuang";

    //诊断
    public static final String CARD_DIAGNOSIS = "Transfer/LotmlDiagnosis";
    //卡协议接口
    public static final String CARD_ADD_XIE_YI = "Transfer/AddXieYi";
    //检测是否已支付
    public static final String CARD_CHECK_PAY = "Transfer/CheckPay";
    /**
     * 检测手机号码是否合法
     */
    public static final String CARD_CHECK_PHONE_NUM = "Transfer/CheckPhonenum";
}
