package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 下单结果，用于随后的支付。Passed as the "model" extra.
 */
public class OrderSaveModel extends BaseModel {
    /**
     * Capital O and D must match the server key for Gson.
     */
    public String OrderID;
}
