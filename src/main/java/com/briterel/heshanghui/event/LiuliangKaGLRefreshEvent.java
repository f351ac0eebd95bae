package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 绑定了新流量卡, 流量卡管理页重新加载
 */
public class LiuliangKaGLRefreshEvent extends BaseEvent {
}
