/*
 * Shows a full-screen app-update popup, then downloads and installs the new APK when the user
 * accepts. After construction, setCloseShow must be called to supply the version data, which fills
 * the version and notes views and decides whether the skip button is offered, before
 * showAtLocation dims the host window. Tapping update on API 23 and above first asks for the
 * storage write permission, then downloads through DownloadUtil, whose callbacks are pushed onto
 * the UI thread to show progress. A successful download dismisses the popup and opens the system
 * installer. Every dismiss fades the host window back to full brightness.
 */
package com.briterel.heshanghui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.melneno.seaage.R;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.DownloadUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;

import java.io.File;

public class UpdatePopupWindow extends PopupWindow {
    private View myView;
    private boolean isNowUpdate=false;
    private Activity activity;
    private Window window;
    /**
     * Attributes of the host window, read once in initView and shared by both dimming animators,
     * which change its alpha and write it back.
     */
    private WindowManager.LayoutParams lp;
    private TextView tvCode, tvUpdateContent, noUpdate, updateNow;
    private LinearLayout llDivider, updateLLView, updateLL;
    private VersionModel model;

    public UpdatePopupWindow(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        initView();
    }

    /**
     * Inflates the layout and wires the buttons. The popup is MATCH_PARENT in both directions on a
     * transparent background, and clipping is off so it can extend beyond the normal screen
     * bounds.
     */
    private void initView() {
        myView = activity.getLayoutInflater().inflate(R.layout.layout_update_app, null);
        tvCode = myView.findViewById(R.id.tv_code);
        tvUpdateContent = myView.findViewById(R.id.tv_update_content);
        noUpdate = myView.findViewById(R.id.no_update);
        updateNow = myView.findViewById(R.id.update_now);
        llDivider = myView.findViewById(R.id.ll_divider);
        updateLLView=(LinearLayout)myView.findViewById(R.id.updateLLView);
        updateLL=(LinearLayout)myView.findViewById(R.id.updateLL);
        noUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions exist from API 23 on, so only those versions ask before
                // downloading.
                if (Build.VERSION.SDK_INT >= 23) {
                    SomeUtil.applyPermission(new SomeUtil.applyPerListener() {
                        @Override
                        public void result(boolean result) {
                            // Disabling the button stops a second tap from starting another
                            // download while the first one runs.
                            if (result) {
                                updateNow.setEnabled(false);
                                setFocusable(false);
                                isNowUpdate = true;
                                // Reads model, so setCloseShow must have been called before the
                                // user can tap, or this throws a NullPointerException.
                                downLoad(model._url);
                                Log.d("TAG", "result: "+model._url);
                            } else {
                                ToastUtil.showShortToast(activity, "请前往权限设置里开启存储权限");
                                dismiss();
                            }
                        }
                    }, activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                } else { //小于23 直接下载
                    updateNow.setEnabled(false);
                    setFocusable(false);
                    isNowUpdate = true;
                    downLoad(model._url);
                }

            }
        });
        setContentView(myView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        lp = window.getAttributes();
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0));
        // Any dismiss, whether from skip, an outside touch, success or failure, goes through here
        // and undoes the dimming done in showAtLocation.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeLight2close();
            }
        });
    }

    /**
     * @param isOpenClose  是否可点击取消
     * @param versionModel 网络返回的版本 model
     */
    public void setCloseShow(boolean isOpenClose, VersionModel versionModel) {
        // When closing is not allowed, the skip button and its divider are hidden, which leaves
        // update as the only button shown.
        if (isOpenClose) {
            noUpdate.setVisibility(View.VISIBLE);
            llDivider.setVisibility(View.VISIBLE);
        } else {
            isNowUpdate = true;
            noUpdate.setVisibility(View.GONE);
            llDivider.setVisibility(View.GONE);
        }
        model=versionModel;
        tvCode.setText("v" + model._versionname);
        // The notes use "#" as a line separator, so "fix bugs#faster" is shown on two lines.
        String text = model._versioncontent.replace("#", "\n");
        tvUpdateContent.setText(text);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the window behind the popup after the popup is placed.
        changeLight2Show();
    }

    private void changeLight2close() {
        // Animates alpha from 0.4 back to 1.0 over 300 ms. The listener is added after start, but
        // it still gets every frame, because frames are delivered later on the animation loop.
        ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1.0f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
    }

    private void changeLight2Show() {
        // Mirror of changeLight2close: fades the host window from 1.0 to 0.4 over 300 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.4f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
    }
    /**
     * 下载apk
     */
    private void downLoad(String url) {
        // Saves the file as lldr.apk in an lldr folder at the root of external storage, which is
        // why the write-storage permission is requested first.
        DownloadUtil.get().download(
                url,
                Environment.getExternalStorageDirectory() + "/lldr/",
                "lldr.apk",
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(final File file) {
                        // The download listener is called off the UI thread, so each callback
                        // posts its view changes to the activity's UI thread.
                        activity.runOnUiThread(new Runnable() {//更新UI需要在UI线程中操作
                            @Override
                            public void run() {
                                updateNow.setText("下载成功");
                                dismiss();
                                installApp(file);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(final float progress) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The float progress is truncated, so 42.7 is shown as "已经下载 42%".
                                // The skip button is hidden from the first progress tick onward.
                                updateNow.setText("已经下载 " + (int) progress + "%");
                                noUpdate.setVisibility(View.GONE);
                                llDivider.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed(final Exception e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("onDownloadFailde", "apk下载失败"+ String.valueOf(e));
                                ToastUtil.showShortToast(activity,"请检查安装权限是否开启");
                                // Dismissing also runs changeLight2close, so a failure leaves the
                                // host window at full brightness.
                                dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * 安装软件
     */
    private void installApp(File f) {
        // If the file is missing, nothing happens and no message is shown.
        if (f.exists()) {
            Intent intent = getInstallAppIntent(activity, f);
            activity.startActivity(intent);
        }

    }

    /**
     * 下载完成开始安装app
     */
    private Intent getInstallAppIntent(Context context, File f) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri apkFileUri = getUriForFile(context, f);
        // NEW_TASK lets the installer start as its own task.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the APK is shared as a content URI, and the installer needs these
            // grants to open it.
            install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        install.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
        return install;
    }

    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }
}
