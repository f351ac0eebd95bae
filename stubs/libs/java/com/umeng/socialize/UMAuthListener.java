// Stand-in for the Umeng share/login SDK (com.umeng.umsdk, interface com.umeng.socialize.UMAuthListener),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Told how a sign-in through another platform went. */
public interface UMAuthListener {

    /** The sign-in has started. */
    void onStart(SHARE_MEDIA platform);

    /** The user agreed; {@code data} holds the account (uid/openid, unionid, name, iconurl, gender ...). */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    /** The sign-in failed; {@code t} says why. */
    void onError(SHARE_MEDIA platform, int action, Throwable t);

    /** The user turned back. */
    void onCancel(SHARE_MEDIA platform, int action);
}
