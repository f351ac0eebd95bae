package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 确认订单数据（NEWURLAPI.ORDERCOMNEW 的结果）。Passed to OrderConfirmActivity as the
 * "orderConfirmModel" extra.
 */
public class OrderConfirmModel extends BaseModel {
    /** 默认收货地址，没有时为 null */
    public AddressModel Address;
    /** 要购买的商品：_skuid、_productname、_skuname、_productpic、_price、_qty */
    public List<OrderDetailModel> ProductList;
    /** 可用优惠券 */
    public List<CouponListModel> CouponList;
    /** 商品总额 */
    public float ProductAmount;
    /** 运费 */
    public float ExpressAmount;
    /** 用户现有金豆 */
    public int Score;
    /** 本单最多可用金豆 */
    public int MaxScore;
    /** 多少金豆抵 1 元 */
    public int ScoreRatio;
    /** 金豆满多少才可使用 */
    public int ScoreStart;
}
