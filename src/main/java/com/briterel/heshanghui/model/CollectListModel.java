/*
 * One favourite product in the collection list: id, names, picture, current and original price,
 * sales count, and an edit flag kept only by the UI.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 我的收藏中的一个商品。
 */
public class CollectListModel extends BaseModel {
    public String _productid;
    public String _productname;
    /** 副标题，非空时优先显示 */
    public String _vicename;
    public String _productpic;
    public float _price;
    /** 原价，0 时不显示 */
    public float _oprice;
    /** 销量 */
    public int _showcount;
    /** 界面状态：是否处于编辑模式，不来自服务器 */
    public boolean isEdit;
}
