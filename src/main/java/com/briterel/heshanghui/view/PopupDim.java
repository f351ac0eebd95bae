/*
 * Sets a window's alpha to 0.5 while a popup shows and back to 1.0 afterwards, doing nothing for a
 * null window.
 */
package com.briterel.heshanghui.view;

import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗显示时把所在窗口调暗, 关闭时恢复.
 */
final class PopupDim {
    private PopupDim() {
    }

    static void dim(Window window, boolean dark) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = dark ? 0.5f : 1.0f;
        window.setAttributes(lp);
    }
}
