package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 商家（店铺）信息。Passed to StoreActivity as the "businessModel" extra.
 */
public class BusinessModel extends BaseModel {
    /** 商家ID，1 为自营店 */
    public int _businessid;
    /**
     * Shop name. _evaluate and _favorable are floats on different scales: 0-5 and 0-1.
     */
    public String _businessname;
    /** 店铺logo */
    public String _logpic;
    /** 粉丝数，整数文本 */
    public String _fans;
    /** 店铺评分（0-5） */
    public float _evaluate;
    /** 好评率（0-1） */
    public float _favorable;
    /** 资质 */
    public String _zizhi;
    /** 企业资质 */
    public String _qiyezizhi;
    /** 开店时间 */
    public String _createdatevalue;
    /** 店铺商品 */
    public List<ProductList> _productlist;
}
