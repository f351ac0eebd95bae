/*
 * Static helpers that build and immediately show AlertDialogs: three overloads for alert boxes
 * with one or two buttons and text or custom-view content, plus an option list. The alert boxes
 * are not cancelable, so Back and outside taps do nothing and only a button closes them; a null
 * button listener just closes the dialog. None of the methods return the dialog, so callers cannot
 * dismiss it from code later.
 */
package com.briterel.heshanghui.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briterel.heshanghui.view.LD_ActionSheet;

/**
 * 提示框与底部选项框
 */
public class LD_DialogUtil {

    /**
     * 单按钮提示框
     */
    public static void showDialog(Context context, String title, String msg, String positive,
                                  DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, positiveListener)
                .setCancelable(false)
                .show();
    }

    /**
     * 双按钮提示框
     */
    public static void showDialog(Context context, String title, String msg, String positive,
                                  DialogInterface.OnClickListener positiveListener, String negative,
                                  DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .setCancelable(false)
                .show();
    }

    /**
     * 双按钮提示框, 内容是自定义视图
     */
    public static void showDialog(Context context, String title, View view, String positive,
                                  DialogInterface.OnClickListener positiveListener, String negative,
                                  DialogInterface.OnClickListener negativeListener) {
        // The view is added into the dialog, so it must not already be attached to another parent.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .setCancelable(false)
                .show();
    }

    /**
     * 选项框: 选中第 n 项 (从 1 数起) 时回调 itemSelect(dialog, n); cancel 为取消按钮文字
     */
    public static void showActionSheet(Context context, String cancel,
                                       final LD_ActionSheet.Builder.OnActionSheetselectListener listener,
                                       String[] items) {
        // Adapts an LD_ActionSheet listener to a plain AlertDialog item list, listing the items in
        // order.
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The sheet is closed first, so the listener receives a dialog that is
                        // already dismissed.
                        dialog.dismiss();
                        if (listener != null) {
                            // AlertDialog's which is 0-based; adding 1 makes the first item 1,
                            // e.g. tapping items[2] passes 3. The cast holds because an
                            // AlertDialog is a Dialog.
                            listener.itemSelect((Dialog) dialog, which + 1);
                        }
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }
}
