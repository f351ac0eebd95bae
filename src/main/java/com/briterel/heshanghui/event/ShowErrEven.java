package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 支付出错, 支付页显示错误
 */
public class ShowErrEven extends BaseEvent {
}
