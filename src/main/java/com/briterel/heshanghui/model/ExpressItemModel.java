/*
 * One tracking step: a timestamp string and the status text at that time.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 一条物流轨迹。
 */
public class ExpressItemModel extends BaseModel {
    /** "yyyy-MM-dd HH:mm:ss"，日期与时间以空格分开 */
    public String time;
    public String status;
}
