package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 登录状态有变动, 商品详情重新加载
 */
public class ProductDetailRefreshEvent extends BaseEvent {
}
