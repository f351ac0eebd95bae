package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 店铺关注状态有变动, 店铺页刷新
 */
public class StoreCollectionEvent extends BaseEvent {
}
