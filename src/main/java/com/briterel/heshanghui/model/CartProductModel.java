/*
 * One cart line linking a cart entry to a product and chosen SKU, with its name, picture, unit
 * price, bought count, stock and a local tick.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 购物车里的一件商品 (ShopCartModel.CartList 的元素)
 */
public class CartProductModel extends BaseModel {
    public String _cartid;
    public String _productid;
    public String _skuid;
    public String _productname;
    public String _skuname;
    public String _productpic;
    public float _price;
    /**
     * 购买数量
     */
    public int _count;
    /**
     * 库存, 数量加到它为止
     */
    public int _qty;
    /**
     * 本地勾选状态, 服务器不返回
     */
    public boolean isSelect;
}
