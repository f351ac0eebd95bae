/*
 * Holds a process-wide static flag that setIsUpload overwrites.
 */
package com.briterel.heshanghui.constant;

/**
 * 运行期配置
 */
public class AppConfig {

    /**
     * 支付页回到前台时置为 true
     */
    private static boolean isUpload = false;

    public static void setIsUpload(boolean isUpload) {
        AppConfig.isUpload = isUpload;
    }
}
