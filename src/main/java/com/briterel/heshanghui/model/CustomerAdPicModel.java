/*
 * One advert image with its id and picture, plus a jump type and target that say where a tap
 * leads.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 单张广告图（首页弹窗、新人广告、分类页广告）。
 */
public class CustomerAdPicModel extends BaseModel {
    public String _adpicid;
    public String _picpath;
    /** 跳转类型，取值同 HomeAdPicList._pictype */
    public int _pictype;
    /** 跳转目标 */
    public String _toid;
}
