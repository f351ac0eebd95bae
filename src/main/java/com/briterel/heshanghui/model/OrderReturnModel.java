/*
 * Wraps the list of order lines that can be chosen for a refund.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 可退货的订单商品（NEWURLAPI.RETURNORDER）。
 */
public class OrderReturnModel extends BaseModel {
    public List<OrderDetailModel> OrderDetail;
}
