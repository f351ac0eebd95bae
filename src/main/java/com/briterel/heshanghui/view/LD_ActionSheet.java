package com.briterel.heshanghui.view;

import android.app.Dialog;

/**
 * 底部选项菜单的回调约定 (菜单本身由 {@code LD_DialogUtil.showActionSheet} 显示):
 * 选项从 1 数起, 点第 n 项回调 {@code itemSelect(dialog, n)}; 点取消不回调.
 */
public class LD_ActionSheet {

    /**
     * Never instantiated. The class only carries the nested listener type.
     */
    private LD_ActionSheet() {
    }

    /**
     * 菜单构建相关的类型.
     */
    public static class Builder {

        private Builder() {
        }

        /**
         * 选项点击回调, position 从 1 数起.
         */
        public interface OnActionSheetselectListener {
            void itemSelect(Dialog dialog, int position);
        }
    }
}
