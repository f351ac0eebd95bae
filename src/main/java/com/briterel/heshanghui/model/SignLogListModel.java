package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 签到日历中的一天，或一个星期标题格。
 */
public class SignLogListModel extends BaseModel {
    /** "yyyy-MM-dd"；标题格为 "日"、"一"... */
    public String Date;
    /** 1 已签到 */
    public int IsSign;
    /** 界面状态：是否为星期标题格，不来自服务器 */
    public boolean isTitle;
}
