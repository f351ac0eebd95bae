/*
 * One product tile on the home page or a store home page: id, subtitle, picture, prices, sales,
 * flash-sale and new-customer flags, shop id and name, and activity tag images.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 首页/店铺首页的商品项。
 */
public class HomeGoodsModel extends BaseModel {
    public String _productid;
    /** 副标题 */
    public String _vicename;
    public String _picpath;
    public float _price;
    /** 原价，0 时不显示 */
    public float _oprice;
    /** 销量 */
    public int _showcount;
    /** 1 秒杀商品 */
    public int _isseckill;
    /** 1 新人专享 */
    public int _newcustomer;
    /** 1 为自营店 */
    public int _businessid;
    public String _businessname;
    /** 活动标签，最多显示两个 */
    public List<ActivityTagModel> _activitytags;
}
