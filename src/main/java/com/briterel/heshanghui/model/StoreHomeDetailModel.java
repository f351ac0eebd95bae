package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 店铺首页（NEWURLAPI.BUSINESSDETAIL）。Passed to StoreInfoActivity as the "model" extra.
 */
public class StoreHomeDetailModel extends BaseModel {
    /**
     * Shop header reusing BusinessModel. The lists below are null if their keys are absent.
     */
    public BusinessModel Business;
    /** 0 未关注 */
    public int IsFans;
    /** 店铺轮播图 */
    public List<HomeAdPicList> AdPicList;
    /** 店铺菜单 */
    public List<StoreHomeMenuModel> MenuList;
    /** 店铺商品（分页） */
    public List<HomeGoodsModel> ProductList;
}
