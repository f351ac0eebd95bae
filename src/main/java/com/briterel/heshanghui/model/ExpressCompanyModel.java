/*
 * One courier choice: a display name and the code that identifies that company.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 快递公司。
 */
public class ExpressCompanyModel extends BaseModel {
    public String _expressname;
    /** 快递公司编码 */
    public String _expresstype;
}
