package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 补卡记录 (NEWURLAPI.RECARDLIST 返回的数组元素)
 */
public class RecardListModel extends BaseModel {
    /**
     * Reissue record ID. _amount and _statusvalue are display text, not numbers or codes.
     */
    public String _recardid;
    public String _cardno;
    public String _contact;
    public String _mobile;
    public String _address;
    /**
     * 补卡费用, 文本
     */
    public String _amount;
    /**
     * 状态文字, 如 "待支付" "已支付" "已寄出"
     */
    public String _statusvalue;
    public String _createdatevalue;
}
