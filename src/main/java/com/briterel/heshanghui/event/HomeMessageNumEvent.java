package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 消息已读或重新登录, 首页消息角标刷新
 */
public class HomeMessageNumEvent extends BaseEvent {
}
