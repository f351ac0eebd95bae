/*
 * Holds app-wide settings: the push notification channel name, channel id and notification id, the
 * WeChat and QQ platform app ids and keys, and a login result code.
 */
package com.briterel.heshanghui.constant;

/**
 * 配置常量类
 */
public class Constants {
    public static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    public static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";

    public static final int PUSH_NOTIFICATION_ID = 1;

    //微信开放平台申请得到的 APP_ID
    public static String AppID_WEIXIN = "YOUR_WEIXIN_APP_ID";

    //QQ平台申请的appid
    public static String AppID_QQ = "YOUR_QQ_APP_ID";

    //QQ平台申请的appkey
    public static String APPKEY_QQ = "YOUR_QQ_APP_KEY";
    //微信平台申请得到的APPKEY
    public static String APPKEY_WEIXIN = "YOUR_WEIXIN_APP_KEY";

    //登录界面回掉
    public static final int LOGINRESULT=100;

}
