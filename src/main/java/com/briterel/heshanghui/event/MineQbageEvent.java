package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 订单状态有变动, "我的"页订单角标刷新
 */
public class MineQbageEvent extends BaseEvent {
}
