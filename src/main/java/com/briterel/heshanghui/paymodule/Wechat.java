/*
 * Plain serializable holder for the WeChat prepay fields. It is filled through setters, and
 * WechatPayActivity reads it field by field to build a PayReq.
 */
package com.briterel.heshanghui.paymodule;

import java.io.Serializable;

/**
 * 调起微信支付所需的预支付参数 (由服务器下单接口返回), 经 Intent 的 "wechat" 传给 {@link WechatPayActivity}.
 */
public class Wechat implements Serializable {
    /**
     * May be empty, in which case WechatPayActivity uses Constants.AppID_WEIXIN instead.
     */
    private String appid;
    /**
     * Copied into PayReq.partnerId.
     */
    private String partnerid;
    /**
     * Copied into PayReq.prepayId.
     */
    private String prepayid;
    /**
     * Copied into PayReq.packageValue.
     */
    private String packages;
    private String noncestr;
    /**
     * Kept as a string and passed to PayReq.timeStamp unchanged.
     */
    private String timestamp;
    /**
     * Passed to PayReq.sign unchanged.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Prints all seven fields, sign included.
        return "Wechat{appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid
                + ", packages=" + packages + ", noncestr=" + noncestr + ", timestamp=" + timestamp
                + ", sign=" + sign + "}";
    }
}
