// Stand-in for the Umeng share/login SDK (com.umeng.umsdk, enum com.umeng.socialize.bean.SHARE_MEDIA),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.umeng.socialize.bean;

/** The platforms the app signs in with, each with the package of its own app and its name. */
public enum SHARE_MEDIA {
    /**
     * Only two platforms here; Umeng's enum lists many more.
     */
    QQ("com.tencent.mobileqq", "QQ"),
    WEIXIN("com.tencent.mm", "微信");

    private final String appPackage;
    private final String displayName;

    SHARE_MEDIA(String appPackage, String displayName) {
        this.appPackage = appPackage;
        this.displayName = displayName;
    }

    /** Package name of the platform's app on the phone. */
    public String getAppPackage() {
        return appPackage;
    }

    /** The platform's name as users know it. */
    public String getDisplayName() {
        return displayName;
    }
}
