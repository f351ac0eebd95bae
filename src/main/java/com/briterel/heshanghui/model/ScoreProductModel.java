package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 可用金豆兑换的商品。Passed to PointExchangeActivity as the "model" extra.
 */
public class ScoreProductModel extends BaseModel {
    /**
     * Exchange item ID, separate from a regular _productid.
     */
    public String _scoreproductid;
    public String _productname;
    /** 商品说明 */
    public String _content;
    /** 所需金豆 */
    public int _score;
}
