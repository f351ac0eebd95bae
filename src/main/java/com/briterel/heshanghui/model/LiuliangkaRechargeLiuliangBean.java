/*
 * Groups data-card packages under one category label; each TcList entry is one package.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 一组流量卡套餐（"Transfer/getPackageList"）。
 */
public class LiuliangkaRechargeLiuliangBean extends BaseModel {
    /** 套餐类别，如 "当月包"、"设备卡" */
    public String tc_type;
    public List<TcList> tclist;
}
