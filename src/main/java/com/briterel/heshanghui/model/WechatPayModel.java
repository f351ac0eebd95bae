/*
 * Holds the seven WeChat Pay fields as strings, timestamp included; when parsed with Gson, each
 * field takes the JSON key of the same name.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 微信支付参数，字段名同服务器（"Package" 大写，因 package 是关键字）。
 */
public class WechatPayModel extends BaseModel {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String Package;
    public String noncestr;
    public String timestamp;
    public String sign;
}
