/*
 * The gold-bean total as display text, plus the log entries in List.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 金豆明细（NEWURLAPI.FLOWSCORELOG）。
 */
public class ScoreLogModel extends BaseModel {
    /** 金豆总数，直接显示 */
    public String Amount;
    public List<ScoreLogList> List;
}
