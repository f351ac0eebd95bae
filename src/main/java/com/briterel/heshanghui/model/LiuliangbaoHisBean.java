package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量宝绑定（"History_Charge"）的结果。No field is read; only success matters.
 */
public class LiuliangbaoHisBean extends BaseModel {
}
