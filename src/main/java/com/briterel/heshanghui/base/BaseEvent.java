package com.briterel.heshanghui.base;

/**
 * EventBus 事件的父类; 页面基类只订阅这个类型, 再用 instanceof 区分具体事件.
 */
public class BaseEvent {
}
