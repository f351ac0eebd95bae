/*
 * One followed shop: its id, name, logo and a list of its products, plus an edit flag kept only by
 * the UI.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 我关注的店铺。
 */
public class MyBusinessList extends BaseModel {
    public int _businessid;
    public String _businessname;
    public String _logpic;
    public List<ProductList> _productlist;
    /** 界面状态：是否处于编辑模式，不来自服务器 */
    public boolean isedit;
}
