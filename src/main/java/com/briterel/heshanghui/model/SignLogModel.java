package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 签到信息（NEWURLAPI.SIGNLOG）。
 */
public class SignLogModel extends BaseModel {
    /** 0 今天未签到，1 已签到 */
    public int IsSign;
    /** 连续签到天数 */
    public int Days;
    /** 签到可得金豆 */
    public int Score;
    /** 1 显示看广告得金豆 */
    public int AdEnable;
    /** 看一次广告得金豆 */
    public int AdScore;
    /** 今天还可看广告次数 */
    public int AdScoreCount;
    /** 签到说明 */
    public String Info;
    /** 现有金豆，文本 */
    public String FlowScore;
    /** 0 关闭签到提醒 */
    public int IsMessage;
    /** 本月签到记录 */
    public List<SignLogListModel> List;
}
