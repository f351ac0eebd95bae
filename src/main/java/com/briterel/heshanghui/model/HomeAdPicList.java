/*
 * Holds one advertising picture entry as public fields; every field is a String except _pictype
 * and testId, which are ints and so default to 0.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class HomeAdPicList extends BaseModel {
	/**
	 * 广告ID
	 */
	public String _adpicid;
	/**
	 * 类型1=链接地址，2=产品ID，3=行业联盟商家ID,4=头条ID
	 */
	public String _adtype;
	/**
	 * 0.显示，1.删除
	 */
	public String _isdeleted;
	/**
	 * 排序
	 */
	public String _sort;
	/**
	 * 图片地址
	 */
	public String _picpath;
	/**
	 * 广告名称
	 */
	public String _title;
	/**
	 * 对应ID，不能为0
	 */
	public String _toid;
	/**
	 * 广告图片类型,1.首页轮播广告图，2.首页展示底部广告图
	 */
	public int _pictype;
	public int testId;
}
