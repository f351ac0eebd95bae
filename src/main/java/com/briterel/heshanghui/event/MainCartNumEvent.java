package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 购物车数量有变动, 主页购物车角标刷新
 */
public class MainCartNumEvent extends BaseEvent {
}
