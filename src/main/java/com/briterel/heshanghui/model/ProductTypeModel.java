/*
 * One product category: id, name and icon, plus a selection flag kept only by the UI.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 商品类别。
 */
public class ProductTypeModel extends BaseModel {
    public String _typeid;
    public String _typename;
    /** 类别图标 */
    public String _picpath;
    /** 界面状态：是否选中，不来自服务器 */
    public boolean isSelected;
}
