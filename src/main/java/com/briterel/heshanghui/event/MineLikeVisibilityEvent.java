package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

/**
 * 退出登录, "我的"页隐藏猜你喜欢
 */
public class MineLikeVisibilityEvent extends BaseEvent {
}
