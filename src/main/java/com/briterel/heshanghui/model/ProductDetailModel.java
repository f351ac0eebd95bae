package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 商品详情（NEWURLAPI.PRODUCTDETAIL）。Passed to ProductFragment as the "model" argument.
 */
public class ProductDetailModel extends BaseModel {
    public String _productid;
    public String _productname;
    /**
     * Product-level price. Each entry of _skulist carries its own _price, _oprice, _vipprice and
     * _qty.
     */
    public float _price;
    /** 原价，0 时不显示 */
    public float _oprice;
    /** 金卡会员价，0 时不显示 */
    public float _vipprice;
    /** 销量 */
    public int _showcount;
    /** 分享佣金（元），0 时不显示 */
    public float _share;
    /** 分享可赚金额，文本 */
    public String _sharevalue;
    /** 0 正常，其他为已下架 */
    public int _isdeleted;
    /** 0 表示当前用户不是金卡会员 */
    public int _isvip;
    /** 0 不秒杀，1 秒杀中（到 _enddate），2 未开始（到 _startdate） */
    public int _issec;
    /** "yyyy-MM-dd HH:mm" */
    public String _startdate;
    /**
     * Same "yyyy-MM-dd HH:mm" text as _startdate, so parse both with one pattern.
     */
    public String _enddate;
    /** 0 未收藏 */
    public int _iscollect;
    /** 发货时间：0 不显示，1 当天，2 24小时内，其他 48小时内 */
    public int _deliveryperiod;
    /** 图文详情网址 */
    public String _content;
    /** 视频地址，空则没有视频 */
    public String _videourl1;
    /** 商品图片 */
    public List<ProductPic> _productpic;
    /** 规格参数 */
    public List<ProParam> _proparams;
    /** 可选的SKU */
    public List<SkuListModel> _skulist;
    /** 可领的优惠券 */
    public List<CouponListModel> _coupon;
    /** 最新评价 */
    public List<EvaluateListModel> _evaluate;
    /** 评价总数 */
    public int _evaluatecount;
    /** 所属店铺 */
    public BusinessModel _business;

    /**
     * 一张商品图片。
     */
    public static class ProductPic extends BaseModel {
        /**
         * One entry of _productpic. The field name matches the server key.
         */
        public String _picpath;
    }

    /**
     * 一项规格参数，如 "产地" / "中国"。
     */
    public static class ProParam extends BaseModel {
        /**
         * Label and value are shown as a pair; both are plain text.
         */
        public String _paramname;
        public String _paramvalue;
    }
}
