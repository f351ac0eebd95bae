package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 订单中的一个商品（一行）。Passed through Intents (single or as a List), so it stays
 * Serializable through BaseModel.
 */
public class OrderDetailModel extends BaseModel {
    /** 订单明细ID */
    public String _detailid;
    public String _productid;
    public String _skuid;
    /**
     * _qty and _returnqty are integer text, so parse both before any arithmetic, e.g. "3" - "1" =
     * 2 not yet returned.
     */
    public String _productname;
    public String _skuname;
    public String _productpic;
    /** 单价 */
    public float _price;
    /** 购买数量，整数文本 */
    public String _qty;
    /** 已退数量，整数文本 */
    public String _returnqty;
    /** 0 未评价，1 已评价 */
    public int _isevaluate;
    /** 已有的评价，查看评价时取第一条 */
    public List<Evaluate> _evaluate;

    /** 界面状态：退款时是否选中，不来自服务器 */
    public boolean isSelect;
    /** 界面状态：退款时选择的数量，不来自服务器 */
    public int selectCount;

    /**
     * 一条已发表的评价。
     */
    public static class Evaluate extends BaseModel {
        /** 星级，数字文本 */
        public String _star;
        /**
         * Review text. _star is text and needs parsing before use as a number.
         */
        public String _content;
    }
}
