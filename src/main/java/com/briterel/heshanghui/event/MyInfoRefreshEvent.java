package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 个人信息有变动, "我的"页重新加载
 */
public class MyInfoRefreshEvent extends BaseEvent {
}
