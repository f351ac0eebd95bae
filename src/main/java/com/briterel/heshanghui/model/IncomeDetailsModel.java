package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 收益明细。Key names keep the server's spelling ("Vaule").
 */
public class IncomeDetailsModel extends BaseModel {
    /**
     * Gson matches names case-sensitively, so keep the capitals and the "Vaule" spelling.
     */
    public String _CustomerName;
    public String _CreateDateVaule;
    /** 金额，原样显示 */
    public String _amount;
    /** 0 冻结中，1 已到账，-1 取消订单 */
    public int _logstatus;
}
