// Stand-in for the Umeng share/login SDK (com.umeng.umsdk, class com.umeng.socialize.UMShareAPI),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in through QQ or WeChat. Signing in needs the platform's own app and its servers, which
 * are not here, so this answers like a phone without them: {@link #isInstall} says whether the
 * platform's app is installed, and a sign-in ends in {@code onError}. A test may hand in the
 * account the next sign-in on a platform answers with ({@link #setNextAccount}); until it is used
 * the platform counts as installed.
 */
public class UMShareAPI {

    /** The action number sign-in callbacks carry (getting the user's profile). */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> nextAccounts = new EnumMap<>(SHARE_MEDIA.class);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Hands in the account the next sign-in on {@code platform} answers with (used once), in the
     * keys the platform gives: QQ "uid", WeChat "openid", both "unionid", "name", "iconurl",
     * "gender", "accesstoken". Null clears it.
     */
    public static synchronized void setNextAccount(SHARE_MEDIA platform, Map<String, String> account) {
        if (account == null) {
            nextAccounts.remove(platform);
        } else {
            nextAccounts.put(platform, new HashMap<>(account));
        }
    }

    /**
     * Hands in an account made of an id, a nickname and a picture address; the id is given as
     * "uid", "openid" and "unionid".
     */
    public static void setNextAccount(SHARE_MEDIA platform, String openid, String name, String iconurl) {
        Map<String, String> account = new HashMap<>();
        account.put("uid", openid);
        account.put("openid", openid);
        account.put("unionid", openid);
        account.put("name", name);
        account.put("iconurl", iconurl);
        account.put("gender", "");
        account.put("accesstoken", "");
        account.put("accessToken", "");
        setNextAccount(platform, account);
    }

    private static synchronized Map<String, String> takeNextAccount(SHARE_MEDIA platform) {
        return nextAccounts.remove(platform);
    }

    private static synchronized boolean hasNextAccount(SHARE_MEDIA platform) {
        return nextAccounts.containsKey(platform);
    }

    /** Whether the platform's app is on the phone (or a test has handed in an account for it). */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // Also true when only a test account is handed in, whereas Umeng looks only for the
        // installed app.
        return hasNextAccount(platform) || isAppInstalled(activity, platform);
    }

    /**
     * Signs in on the platform and fetches the user's profile. The listener hears onStart at
     * once, then, on the main thread, onComplete with the handed-in account or onError.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        // No app is opened and nothing is authorized here; Umeng's call hands the sign-in to the
        // platform's app.
        listener.onStart(platform);
        final Map<String, String> account = takeNextAccount(platform);
        final String error = isAppInstalled(activity, platform)
                ? "无法打开" + platform.getDisplayName() + "完成授权"
                : "未安装" + platform.getDisplayName() + "客户端";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (account != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, account);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable(error));
                }
            }
        });
    }

    /** Takes an activity result meant for a platform's app; none is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static boolean isAppInstalled(Context context, SHARE_MEDIA platform) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
