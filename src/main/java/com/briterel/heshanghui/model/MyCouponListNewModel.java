package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 我的优惠券，按商家分组。The key "Bussiness" keeps the server's spelling.
 */
public class MyCouponListNewModel extends BaseModel {
    /**
     * Renaming this field to Business would break Gson's mapping of the server key.
     */
    public BusinessModel Bussiness;
    public List<CouponListModel> CouponList;
}
