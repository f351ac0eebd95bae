package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 商品活动标签图片（商品列表项的 _activitytags）。
 */
public class ActivityTagModel extends BaseModel {
    /** 标签图片地址 */
    public String _picpath;
}
