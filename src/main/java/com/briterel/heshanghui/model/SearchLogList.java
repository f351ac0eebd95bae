/*
 * One popular search keyword, held as a single string field.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 热门搜索词。
 */
public class SearchLogList extends BaseModel {
    public String _searchname;
}
