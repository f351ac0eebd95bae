/*
 * One in-store category: just an id and a name.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 店铺内的商品类别（类名保留原拼写）。
 */
public class SotreTypeModel extends BaseModel {
    public String _typeid;
    public String _typename;
}
