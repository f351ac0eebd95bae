package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 购物车内容有变动 (加购, 登录, 退出), 购物车重新加载
 */
public class CartRefreshEvent extends BaseEvent {
}
