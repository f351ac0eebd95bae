/*
 * The current user's profile as one object: nickname, avatar, gender, phone, linked QQ and WeChat
 * ids, balance, gold beans, level, gold-card status and expiry, and three order counters.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 个人信息（NEWURLAPI.MYINFO）。
 */
public class MyInfoModel extends BaseModel {
    public String NickName;
    public String HeadPic;
    public String Sex;
    public String Mobile;
    public String QQOpenID;
    public String WXOpenID;
    /** 账户余额 */
    public float Amount;
    /** 金豆 */
    public String FlowScore;
    /** 等级名称，如 "普通用户" */
    public String LevelValue;
    /** 0 非金卡会员 */
    public int IsVip;
    /** 金卡有效期 */
    public String VipValidity;
    /** 待付款、待收货、待发货数量 */
    public int PayNum;
    public int GetNum;
    public int SendNum;
}
