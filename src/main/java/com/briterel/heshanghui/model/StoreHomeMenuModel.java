/*
 * One shop home menu entry: category id, name, icon and a menu type number.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 店铺首页菜单项，打开该类别的商品列表。
 */
public class StoreHomeMenuModel extends BaseModel {
    public String _typeid;
    public String _typename;
    public String _picpath;
    public int _menutype;
}
