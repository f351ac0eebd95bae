package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 绑定了设备, 流量宝管理页重新加载
 */
public class LiuliangbaoGLRefreshEvent extends BaseEvent {
}
