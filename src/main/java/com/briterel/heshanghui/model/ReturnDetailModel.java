/*
 * The picture, name and SKU name of one product in a refund.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 退款单中的一个商品。
 */
public class ReturnDetailModel extends BaseModel {
    public String _picpath;
    public String _productname;
    public String _skuname;
}
