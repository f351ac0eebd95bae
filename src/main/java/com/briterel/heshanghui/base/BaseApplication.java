/*
 * Application class that restores the logged-in user from preferences at startup, starts
 * InitService once the privacy flag is set, and tracks open activities through lifecycle
 * callbacks. The tracked list supports lookups and bulk finishing by class. exitAccount() clears
 * both the static login user and the stored login and card keys. A null loginModel is the
 * logged-out state that BaseActivity.checkLogin() tests.
 */
package com.briterel.heshanghui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.service.InitService;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口 (清单里的 application 类): 保存登录用户, 记录打开着的页面.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 当前登录用户, 未登录时为 null; 启动时从偏好 "loginModel" 恢复.
     */
    public static LoginModel loginModel;

    /**
     * 主页 (MainActivity 创建时写入).
     */
    public static Activity mainActivity;

    /**
     * 打开着的页面, 按打开顺序.
     */
    private final List<Activity> activities = new LinkedList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() works for any code run from here on.
        instance = this;
        loginModel = LD_PreferencesUtil.getObject("loginModel", LoginModel.class);
        // 用户以前已同意隐私协议 (WelcomeDialog 存的 "isRead") 时, 每次启动都做同意后的初始化
        if (LD_PreferencesUtil.getBooleanData("isRead", false)) {
            try {
                startService(new Intent(this, InitService.class));
            } catch (IllegalStateException e) {
                // 进程在后台启动时系统不许起服务, 这次跳过
            }
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pages are added on creation and removed on destruction, so the list keeps them
                // in creation order until they are destroyed, including ones already finishing.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                // Clearing the static reference stops it from holding a destroyed main page.
                if (activity == mainActivity) {
                    mainActivity = null;
                }
            }
        });
    }

    /**
     * 是否有这个类的页面还开着
     */
    public boolean containsActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            // Matches the exact class, not subclasses, and ignores pages that are finishing but
            // not yet destroyed.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭这个类的所有页面
     */
    public void finishActivity(Class<? extends Activity> cls) {
        // Iterates over a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出程序: 关闭所有页面
     */
    public void AppExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once; the later onActivityDestroyed() calls then find nothing to remove.
        activities.clear();
    }

    /**
     * 退出登录: 清掉登录用户, token 和所选流量卡
     */
    public static void exitAccount() {
        // Static, so it needs no Application instance. The in-memory user is cleared before the
        // stored keys.
        loginModel = null;
        LD_PreferencesUtil.removeData("loginModel");
        LD_PreferencesUtil.removeData("Token");
        LD_PreferencesUtil.removeData("phoneNum");
        LD_PreferencesUtil.removeData("liuliangkaid");
        LD_PreferencesUtil.removeData("cardType");
        LD_PreferencesUtil.removeData("cardChange");
    }
}
