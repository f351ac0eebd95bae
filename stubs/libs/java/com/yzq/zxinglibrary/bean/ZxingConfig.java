// Stand-in for zxinglibrary by yzq (class com.yzq.zxinglibrary.bean.ZxingConfig), a library no
// registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/** How the scanner screen looks and behaves; passed to it as the "zxingConfig" extra. */
public class ZxingConfig implements Serializable {

    /**
     * No scanner here reads these settings; the library's screen does.
     */
    private boolean shake = true;
    private boolean fullScreenScan = true;
    private boolean showbottomLayout = true;

    /** Whether the phone vibrates when a code is read. */
    public void setShake(boolean shake) {
        this.shake = shake;
    }

    /** Whether the whole camera picture is searched, not only the frame. */
    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    /** Whether the bottom bar (album, flash) is shown. */
    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }
}
