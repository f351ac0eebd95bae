package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 补卡申请已提交, 流量卡主页弹出提示
 */
public class LiuliangKaDialogEvent extends BaseEvent {
}
