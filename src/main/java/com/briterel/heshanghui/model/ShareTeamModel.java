/*
 * Team summary: member count, total order count, and one ShareTeamList entry for each member.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 我的团队（NEWURLAPI.GETSUBPERSON）。
 */
public class ShareTeamModel extends BaseModel {
    /** 累计人数 */
    public int PeopleNum;
    /** 订单总数 */
    public int TotalOrderCount;
    public List<ShareTeamList> SubPersonList;
}
