package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 推送消息的跳转内容，作为 "pushModel" extra 传给 MainActivity。
 */
public class PushMessageModel extends BaseModel {
    /** 跳转类型 "01" 商品、"02" 类别、"05" 网页、"06" 优惠券、"07" 订单... */
    public String type;
    /** 跳转目标（商品ID、类别ID、网址等） */
    public String value;
}
