/*
 * Keeps at most one loading dialog per Activity in a lazily created singleton, building the dialog
 * on the first showDialog and reusing it afterwards. dismissDialog hides it but drops the map
 * entry only once the Activity is finishing or destroyed, so a live page keeps its dialog for the
 * next show. Both methods ignore a null Activity.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.melneno.seaage.R;

import java.util.WeakHashMap;

/**
 * 加载框: 每个页面最多一个, 页面基类的 dialogShow()/dialogDismiss() 走这里.
 */
public class DialogUtil {

    private static DialogUtil instance;
    private final WeakHashMap<Activity, Dialog> dialogs = new WeakHashMap<>();

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * 显示这个页面的加载框 (已显示时不重复)
     */
    public void showDialog(Activity activity) {
        // A finishing page gets no dialog, so nothing is created or cached for a page that is
        // closing.
        if (activity == null || activity.isFinishing()) return;
        Dialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCanceledOnTouchOutside(false);
            dialogs.put(activity, dialog);
        }
        // Repeated calls do nothing extra: two showDialog calls in a row show the dialog once.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关掉这个页面的加载框
     */
    public void dismissDialog(Activity activity) {
        if (activity == null) return;
        Dialog dialog = dialogs.get(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // While the page lives, the entry stays so the next showDialog reuses the same dialog; it
        // is removed only when the page is ending.
        if (activity.isFinishing() || activity.isDestroyed()) {
            dialogs.remove(activity);
        }
    }
}
