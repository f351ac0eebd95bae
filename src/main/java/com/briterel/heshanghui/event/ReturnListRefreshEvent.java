package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 退货单有变动 (寄回等), 退货列表重新加载
 */
public class ReturnListRefreshEvent extends BaseEvent {
}
