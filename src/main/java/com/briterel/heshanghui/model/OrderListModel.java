package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 一个订单（订单列表项，也用于订单详情）。Passed to EvaluateActivity as the "orderList" extra.
 */
public class OrderListModel extends BaseModel {
    /**
     * Internal order ID, distinct from the displayed _orderno.
     */
    public String _orderid;
    /** 订单编号 */
    public String _orderno;
    /** 订单状态，与我的订单页签一致：1 待付款，2 待发货，3 待收货，4 待评价，5 已完成，-1 已取消 */
    public int _orderstatus;
    /** 订单状态文字 */
    public String _orderstatusvalue;
    /**
     * Shop of this order: ID, name and logo.
     */
    public int _businessid;
    public String _businessname;
    public String _logpic;
    /** 商品总额 */
    public float _productamount;
    /** 运费 */
    public float _expressamount;
    /** 金豆抵扣 */
    public float _scoreamount;
    /** 优惠券抵扣 */
    public float _couponamount;
    /** 实付金额 */
    public float _payamount;
    /** 下单时间、付款时间、付款方式 */
    public String _createdatevalue;
    public String _paydatevalue;
    public String _paytypevalue;
    /** 快递公司与单号 */
    public String _expressname;
    /**
     * Tracking number. Together with _expressname it identifies the shipment.
     */
    public String _expresscode;
    /** 收货人、电话、地址 */
    public String _contact;
    public String _mobile;
    /**
     * Full address as one string, unlike the split fields of AddressModel.
     */
    public String _address;
    /** 退款状态文字，没有退款时为空 */
    public String _returnvalue;
    /** 订单商品 */
    public List<OrderDetailModel> OrderDetail;
}
