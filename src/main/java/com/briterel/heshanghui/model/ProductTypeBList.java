/*
 * Category screen data: an advert that may be absent, and a list of top-level categories, each
 * with its children.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 分类页数据（NEWURLAPI.PRODUCTTYPE）。
 */
public class ProductTypeBList extends BaseModel {
    /** 分类页广告，可为 null */
    public CustomerAdPicModel AdPic;
    public List<ProductTypeList> ProductTypeJson;
}
