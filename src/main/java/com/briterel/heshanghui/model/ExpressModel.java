/*
 * A tracking result: the courier name, plus the list of tracking steps.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 物流信息。
 */
public class ExpressModel extends BaseModel {
    /** 快递公司名称，null 表示未查询到 */
    public String expName;
    public List<ExpressItemModel> list;
}
