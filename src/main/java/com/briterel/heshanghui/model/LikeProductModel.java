/*
 * One recommended product: id, subtitle, picture, current and original price, sales count,
 * flash-sale and new-customer flags, and its activity tag images.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 猜你喜欢的商品。
 */
public class LikeProductModel extends BaseModel {
    public String _productid;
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
    public List<ActivityTagModel> _activitytags;
}
