package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 重新登录, 上报推送 ClientID
 */
public class UpdateClientIDRefreshEvent extends BaseEvent {
}
