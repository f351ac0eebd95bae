/*
 * One product review: the reviewer's name and avatar, the review text and its date text.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 商品评价。
 */
public class EvaluateListModel extends BaseModel {
    public String _customername;
    /** 用户头像 */
    public String _customerpic;
    public String _content;
    public String _createdatevalue;
}
