package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 金豆有变动 (兑换), 签到页重新加载
 */
public class SignInInfoEvent extends BaseEvent {
}
