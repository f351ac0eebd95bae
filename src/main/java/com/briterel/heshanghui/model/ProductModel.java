/*
 * The picture, name and SKU name of one product shown inside a message.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 消息中的订单商品。
 */
public class ProductModel extends BaseModel {
    public String _picpath;
    public String _productname;
    public String _skuname;
}
