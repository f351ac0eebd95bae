package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 流量卡信息有变动 (充值, 实名, 换卡), 流量卡页面重新加载
 */
public class LiuliangKaRefreshEvent extends BaseEvent {
}
