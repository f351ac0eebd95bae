/*
 * One coupon: its id, whether it is a flat or a threshold discount, the amount and threshold, an
 * HTML usage note, a type label, validity text and a claim flag.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 优惠券。
 */
public class CouponListModel extends BaseModel {
    public String _couponid;
    /** 1 直减，其他为满减 */
    public int _usertype;
    /** 优惠金额 */
    public float _amount;
    /** 满减门槛 */
    public float _needamount;
    /** 使用说明（HTML） */
    public String _content;
    /** 券类型名称 */
    public String _coupontypevalue;
    /** 有效期起止 */
    public String _usedatevalue1;
    public String _usedatevalue2;
    /** 领券中心: 0 未领取, 1 已领取 */
    public int _isget;
}
