/*
 * One data-card package: id, full and short names, price, and a selection flag kept only by the
 * UI.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 一个流量卡套餐。
 */
public class TcList extends BaseModel {
    public String tc_id;
    public String tc_name;
    public String tc_name_short;
    /** 价格（元） */
    public float tc_price;
    /** 界面状态：是否选中，不来自服务器 */
    public boolean isSelect;
}
