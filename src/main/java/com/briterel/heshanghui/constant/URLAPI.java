/*
 * Builds page addresses by appending fixed paths to one base host chosen at class load.
 */
package com.briterel.heshanghui.constant;

/**
 * 地址常量
 */
public class URLAPI {
    /**
     * The other fields are computed from this during static initialization, so reassigning it
     * later leaves them unchanged; BUYVIP and VIPCENTER end in "customerid=", so callers must
     * append the id.
     */
    public static String COMMONURL = System.getProperty("heshanghui.host", "https://appapi.example/");

    //注册
    public static String ZHUCE = URLAPI.COMMONURL + "System/zhuce";

    //联系我们
    public static String ABOUTUS = URLAPI.COMMONURL + "System/AboutUs";

    //隐私保护
    public static String YINSI = URLAPI.COMMONURL + "System/zhuce2";

    //购买会员
    public static String BUYVIP = URLAPI.COMMONURL + "vip/vippage?customerid=";


    //会员中心
    public static String VIPCENTER = URLAPI.COMMONURL + "vip/VipIndex?customerid=";


    //  获取分享信息
    public static String SHAREINFO = URLAPI.COMMONURL + "system/shareinfo";


    // 提现说明
    public static String TIXIANSHUOMING = URLAPI.COMMONURL + "System/WithdrawalExplain";

    //如何分享
    public static String RUHEFENXIANG = URLAPI.COMMONURL + "System/RuHeFenXiang";
}
