package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 订单有变动 (评价等), 订单列表重新加载
 */
public class OrderListRefreshEvent extends BaseEvent {
}
