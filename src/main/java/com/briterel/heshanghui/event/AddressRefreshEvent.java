package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 收货地址有变动, 地址列表重新加载
 */
public class AddressRefreshEvent extends BaseEvent {
}
