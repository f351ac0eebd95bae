/*
 * One selectable SKU of a product: id, spec name and picture, current, original and gold-card
 * prices, and stock count.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 商品的一个SKU（规格）。
 */
public class SkuListModel extends BaseModel {
    public String _skuid;
    /** 规格名称，如 "红色 XL" */
    public String _skuname;
    /** 规格图片 */
    public String _picpath;
    public float _price;
    public float _oprice;
    /** 金卡会员价 */
    public float _vipprice;
    /** 库存 */
    public int _qty;
}
