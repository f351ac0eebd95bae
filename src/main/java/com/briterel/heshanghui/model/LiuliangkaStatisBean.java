/*
 * Holds a flow card's status as public fields: usage totals, dates, identifiers, flags, balance,
 * carrier info and jump settings. Most values are kept as strings, with balance a float and status
 * and JumpType ints. Two fields are bound to different JSON key names through Gson annotations.
 */
package com.briterel.heshanghui.model;

import com.google.gson.annotations.SerializedName;
import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量卡数据
 */

public class LiuliangkaStatisBean extends BaseModel {

    public String activeTime;
    public String dayUsed;
    public String endtime;
    public String iccid;
    public String isFrozen;
    public String isShiming;
    public String isStop;
    public String mobile;
    public String msg;
    public String sign;
    public String tcStart; //套餐开始时间
    public String total;
    public String total_next;
    public String used;
    public float balance;
    public int status;

    public String companyname;

    /**
     * 是否是中国移动
     */
    public boolean isyidong = false;

    public int JumpType;
    public String JumpUrl;
    public String JumpTips;

    /**
     * Gson reads and writes this field under the key "Xieyi", so renaming the Java field does not
     * change the JSON name; agreementContent below maps to "Xieyimsg" the same way.
     */
    @SerializedName("Xieyi")
    public boolean hasAgreement;
    @SerializedName("Xieyimsg")
    public String agreementContent;

    @Override
    public String toString() {
        return "LiuliangkaStatisBean{" +
                "mobile='" + mobile + '\'' +
                ", total='" + total + '\'' +
                ", used='" + used + '\'' +
                ", total_next='" + total_next + '\'' +
                ", dayUsed='" + dayUsed + '\'' +
                ", balance=" + balance +
                ", status='" + status + '\'' +
                ", isFrozen='" + isFrozen + '\'' +
                ", isShiming='" + isShiming + '\'' +
                ", isStop='" + isStop + '\'' +
                ", iccid='" + iccid + '\'' +
                ", tcStart='" + tcStart + '\'' +
                ", activeTime='" + activeTime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", sign='" + sign + '\'' +
                ", msg='" + msg + '\'' +
                ", isyidong=" + isyidong +
                ", companyname='" + companyname + '\'' +
                ", JumpType=" + JumpType +
                ", JumpUrl='" + JumpUrl + '\'' +
                ", JumpTips='" + JumpTips + '\'' +
                '}';
    }
}
