package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 购物车里一个店铺的分组 (NEWURLAPI.CARTLIST 返回的数组元素)
 */
public class ShopCartModel extends BaseModel {
    /**
     * 店铺: _businessid, _businessname, _logpic
     */
    public BusinessModel Business;
    /**
     * 该店铺下的购物车商品
     */
    public List<CartProductModel> CartList;
}
