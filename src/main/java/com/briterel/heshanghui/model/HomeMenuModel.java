package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 首页菜单项。
 */
public class HomeMenuModel extends BaseModel {
    /**
     * Menu label and icon. _sourceid is only read for the types noted below.
     */
    public String _menuname;
    public String _picpath;
    /** 菜单类型：2 流量卡，5 领券中心，6 推荐产品，7 热销产品，8 商品列表，9 秒杀，10 分类 */
    public int _menutype;
    /** 类型 8、9 时对应的类别ID */
    public String _sourceid;
}
