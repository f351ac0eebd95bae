/*
 * One gold-bean log entry: source text, an income or expense type, the number of beans and the
 * date text.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 一条金豆记录。
 */
public class ScoreLogList extends BaseModel {
    /** 来源说明 */
    public String _logfromvalue;
    /** 1 收入，2 支出 */
    public int _logtype;
    public int _score;
    public String _createdatevalue;
}
