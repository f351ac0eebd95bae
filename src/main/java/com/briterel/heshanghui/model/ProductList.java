/*
 * One product in a list (product list, category or shop): id, name, subtitle, picture, price and
 * original price, sales, flash-sale and new-customer flags, shop, and tag images.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 商品列表项（商品列表、分类、店铺商品）。
 */
public class ProductList extends BaseModel {
    public String _productid;
    public String _productname;
    /** 副标题 */
    public String _vicename;
    public String _picpath;
    public float _price;
    /** 原价，0 时不显示 */
    public float _oprice;
    public int _showcount;
    /** 1 秒杀商品 */
    public int _isseckill;
    /** 1 新人专享 */
    public int _newcustomer;
    /** 1 为自营店 */
    public int _businessid;
    public String _businessname;
    public List<ActivityTagModel> _activitytags;
}
