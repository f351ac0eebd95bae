package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 一个退款单及其商品。Passed to ReturnDetailActivity as the "model" extra.
 */
public class ReturnOrderListModel extends BaseModel {
    /**
     * Refund header; ReturnDetail lists its products. The key names must match the server for
     * Gson.
     */
    public ReturnOrderBean ReturnOrder;
    /**
     * Gson gives null here when the key is absent.
     */
    public List<ReturnDetailModel> ReturnDetail;

    /**
     * 退款单主体。
     */
    public static class ReturnOrderBean extends BaseModel {
        /** 退款单ID（作为 "returnID" 字符串 extra 传递） */
        public String _returnid;
        /** 退款编号 */
        public String _returnno;
        /** 实退金额、申请金额 */
        public float _returnamount;
        public float _applyamount;
        /** 退款原因、问题说明 */
        public String _reason;
        public String _remark;
        /** 服务类型文字 */
        public String _returnvalue;
        /** 1、2 仅退款，3 退货退款 */
        public int _returnmethod;
        /** -1 拒绝，0 申请中，1 审核通过，2 完成 */
        public int _returnstatus;
        /** 申请、审核、完成时间 */
        public String _createdatevalue;
        /**
         * Audit and completion times as text, paired with _createdatevalue above.
         */
        public String _auditdatevalue;
        public String _returndatevalue;
        /** 退货快递单号，未填写时为 "" */
        public String _expresscode;
    }
}
