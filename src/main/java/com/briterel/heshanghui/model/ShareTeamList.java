/*
 * One team member: name, number of orders, and contributed profit as text.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 团队中的一个成员。
 */
public class ShareTeamList extends BaseModel {
    public String Name;
    public int OrderCount;
    /** 贡献收益（元），原样显示 */
    public String Profit;
}
