package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 一条提现记录。Key names keep the server's spelling ("Vaule").
 */
public class TakeMoneyModel extends BaseModel {
    /** 金额，数字文本 */
    public String _amount;
    /** 状态文字 */
    public String _LogStatusVaule;
    /**
     * Request time as text. The misspelt key must stay for Gson to match.
     */
    public String _CreateDateVaule;
}
