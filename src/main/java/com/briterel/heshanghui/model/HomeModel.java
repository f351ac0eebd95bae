/*
 * Aggregates the home page data in one object: lists of product types, hot, recommended and
 * seckill goods, coupons, menus and ad pictures, three single ad-picture models, and the cart and
 * message counts. All fields are public and are filled from outside.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 首页数据
 */

public class HomeModel extends BaseModel {
    public List<ProductTypeModel> ProductTypeList; //底部类别

    public List<HomeGoodsModel> HotProductList; //热销产品

    public List<HomeSeckillModel> SecKillJsonList;//秒杀产品

    public List<HomeGoodsModel> RemProductList;//首页推荐

    public List<CouponListModel> CouponList;//优惠券列表

    public List<HomeMenuModel> MenuList;


    public List<HomeAdPicList> AdPicList; // 广告图片轮播地址
    public CustomerAdPicModel AdPic;
    public CustomerAdPicModel NewAdPic;  // 新版首页广告图

    public CustomerAdPicModel NewCustomerAdPic;

    public List<HomeAdPicList> NewAdPicList;
    public List<HomeAdPicList> TurnAdPicList;
    public List<HomeAdPicList> CAdPicList;


    /**
     * Both counts are ints, so they stay 0 unless something assigns them.
     */
    public int CartCount;
    public int MsgCount;
}
