/*
 * Settings screen. It shows the app version, the image cache size, a push switch saved in
 * preferences, and, for a logged-in user, whether the QQ, WX and DY accounts are bound. The bound
 * state is read from the shared `BaseApplication.loginModel`. Tapping a bound account asks for
 * confirmation and then stores a type code in `type`; `cancelWeChatOrQQorDouYin` sends that code
 * to the unbind endpoint and on success reads it again to reset the matching label and OpenID.
 * Other taps log out and post refresh events, open web pages, check for a newer version and show
 * an update popup, or clear the image cache and refresh the shown size.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.GlideUtil;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.VersionUtil;
import com.briterel.heshanghui.view.UpdatePopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseTitleActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;
    @BindView(R.id.push_status)
    Switch   pushStatus;
    @BindView(R.id.set_clear)
    LinearLayout setClear;
    @BindView(R.id.tvwechat)
    TextView     tvwechat;
    @BindView(R.id.tvqq)
    TextView     tvqq;
    @BindView(R.id.tvdy)
    TextView     tvdy;
    @BindView(R.id.set_about_our)
    LinearLayout setAboutOur;
    @BindView(R.id.set_call_our)
    LinearLayout setCallOur;
    @BindView(R.id.cancel_account)
    TextView     cancelAccount;
    @BindView(R.id.login_login)
    TextView     loginLogin;
    @BindView(R.id.third_login)
    LinearLayout thirdLogin;

    private UpdatePopupWindow updatePopupWindow;
    /**
     * Written by a confirm dialog just before `cancelWeChatOrQQorDouYin` runs, and read both for
     * the request and in its success callback. Any value other than 1 or 2 is handled as DY there.
     */
    private int type = 0;//1,qq 2，微信 3,抖音

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("设置");
        tvVersion.setText(VersionUtil.getVersion(this));
        //计算缓存的大小
        tvCacheSize.setText(GlideUtil.getInstance().getCacheSize());

        // The switch defaults to on when no `push` value is saved. The listener is attached after
        // `setChecked`, so setting the initial state does not write it back.
        pushStatus.setChecked(LD_PreferencesUtil.getBooleanData("push", true));
        pushStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LD_PreferencesUtil.saveBooleanData("push", b);
            }
        });

        // A logged-in user sees the account deletion entry and the logout text; otherwise the
        // third-party section and account deletion are hidden.
        if (BaseApplication.loginModel != null) {
            cancelAccount.setVisibility(View.VISIBLE);
            loginLogin.setText(R.string.login_btn_out);
            // An empty OpenID means unbound. A bound account also gets a right arrow, which
            // `cancelWeChatOrQQorDouYin` removes again on unbind.
            if (BaseApplication.loginModel.QQOpenID.equals("")) {
                tvqq.setText("未绑定");
            } else {
                tvqq.setText("已绑定");
                tvqq.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);
            }
            if (BaseApplication.loginModel.WXOpenID.equals("")) {
                tvwechat.setText("未绑定");
            } else {
                tvwechat.setText("已绑定");
                tvwechat.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);
            }
            // A `NullPointerException` from a null `DYOpenID` is caught here and only logged. The
            // DY label then keeps the text from the layout.
            try {
                if (BaseApplication.loginModel.DYOpenID.equals("")) {
                    tvdy.setText("未绑定");
                } else {
                    tvdy.setText("已绑定");
                    tvdy.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);
                }
            } catch (NullPointerException e) {
                LogUtil.d("Err", "e" + e);
            }
        } else {
            // Not logged in: the same button now reads as a login prompt, and `onViewClicked`
            // opens the login screen for it.
            loginLogin.setText(R.string.toast_person_unlogin);
            thirdLogin.setVisibility(View.GONE);//隐藏三方登录
            cancelAccount.setVisibility(View.GONE);//隐藏销毁账号
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 查询新的版本号
     */
    private void getVersion() {
        NewNetRequest<VersionModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // The request carries the installed version code alongside a fixed `VersionType`.
        map.put("VersionType", "2");
        map.put("VersionCode", LD_SystemUtils.getVersionCode(this));
        request.queryModel(NEWURLAPI.APPVERSION, VersionModel.class, map, new NewNetRequest.OnQueryModelListener<VersionModel>() {
            @Override
            public void success(VersionModel model) {
                // A new popup is built on each successful reply, but it is shown only when the
                // server's version code is higher than the installed one.
                updatePopupWindow = new UpdatePopupWindow(SetActivity.this, getWindow());
                // `_isstrong` set to 1 shows a popup without a close option that ignores outside
                // touches, and 0 shows a closable one. Example: with server code 12, installed
                // code 11 and `_isstrong` 1, the forced popup appears. With equal codes, or any
                // other `_isstrong`, nothing is shown.
                if (model._isstrong == 1 && model._versioncode > LD_SystemUtils.getVersionCode(SetActivity.this)) {
                    updatePopupWindow.setCloseShow(false, model);
                    updatePopupWindow.setFocusable(false);
                    updatePopupWindow.setOutsideTouchable(false);
                    updatePopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                } else if (model._isstrong == 0 && model._versioncode > LD_SystemUtils.getVersionCode(SetActivity.this)) {
                    updatePopupWindow.setCloseShow(true, model);
                    updatePopupWindow.setOutsideTouchable(true);
                    updatePopupWindow.setFocusable(true);
                    updatePopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void login(String str) {

            }

            @Override
            public void fail(String str) {
                // The failure text from the request is shown to the user.
                displayMessage(str);
            }
        });
    }

    /**
     * 拨打电话
     */
    public void dialPhoneNumber(String phoneNumber) {
        // `ACTION_DIAL` opens the dialer with the number filled in without placing the call. The
        // `resolveActivity` check skips the start when no app can handle it, which avoids an
        // `ActivityNotFoundException`.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @OnClick({R.id.wechat, R.id.set_about_our, R.id.set_call_our, R.id.version_ll, R.id
            .login_login, R.id.set_userAgreement, R.id.set_privacyPolicy, R.id.set_clear, R.id
            .cancel_account, R.id.QQ, R.id.DY})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.DY:
                if (BaseApplication.loginModel != null) {
                    try {
                        // Only a bound account (non-empty OpenID) gets the confirm dialog; tapping
                        // an unbound one does nothing. This branch is wrapped in a try because
                        // `DYOpenID` can be null.
                        if (!BaseApplication.loginModel.DYOpenID.equals("")) {
                            LD_DialogUtil.showDialog(this, "提示", "确定取消绑定抖音吗？", "确定", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // `type` must be set before the call, because the
                                            // request body and the success handler both read it.
                                            type = 3;
                                            cancelWeChatOrQQorDouYin();
                                        }
                                    }, "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        LogUtil.d("Err", "e:" + e);
                    }
                }
                break;
            case R.id.QQ:
                if (BaseApplication.loginModel != null) {
                    if (!BaseApplication.loginModel.QQOpenID.equals("")) {
                        LD_DialogUtil.showDialog(this, "提示", "确定取消绑定QQ吗？", "确定", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        type = 1;
                                        cancelWeChatOrQQorDouYin();
                                    }
                                }, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
                break;
            case R.id.cancel_account:
                // `finish` only marks the screen to close, so the code below it still runs and can
                // start the account deletion screen.
                finish();
                if (checkLogin()) {
                    startActivity(new Intent(this, KillAccountActivity.class));
                }
                break;
            case R.id.login_login:
                //退出登录
                if (BaseApplication.loginModel != null) {
                    // The account is cleared first, and then the events are posted so that the
                    // cart count, cart data, liked items and balance views refresh for the
                    // logged-out state.
                    BaseApplication.exitAccount();
                    EventBus.getDefault().post(new MainCartNumEvent());
                    //发广播通知购物车清空数据
                    EventBus.getDefault().post(new CartRefreshEvent());
                    //“我的”喜欢上下架
                    EventBus.getDefault().post(new MineLikeVisibilityEvent());
                    //发广播通知更新余额与积分
                    EventBus.getDefault().post(new MineQbageEvent());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                // The screen closes in both branches, after logout or after opening login.
                finish();
                break;

            case R.id.set_about_our:
                //关于我们
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "关于我们")
                        .putExtra("weburl", URLAPI.ABOUTUS));
                break;
            case R.id.set_userAgreement:
                //用户协议
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "用户协议")
                        .putExtra("weburl", URLAPI.ZHUCE));
                break;
            case R.id.set_privacyPolicy:
                //隐私协议
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "隐私协议")
                        .putExtra("weburl", URLAPI.YINSI));
                break;
            case R.id.version_ll:
                //版本
                getVersion();
                break;
            case R.id.set_clear:
                new AlertDialog.Builder(this)
                        .setTitle("是否要清除缓存？")
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The new size is read after a fixed 1600 ms delay rather than
                                // straight after the clean call. The null check covers the view
                                // being cleared if the screen was left during the delay.
                                displayMessage("正在清理中.");
                                GlideUtil.getInstance().cleanCatchDisk();
                                // The `Handler` is created on the thread running the click
                                // callback, so the delayed update runs on that same thread's
                                // looper.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayMessage("清理完毕");
                                        if (tvCacheSize != null) {
                                            tvCacheSize.setText(GlideUtil.getInstance()
                                                    .getCacheSize());
                                        }
                                    }
                                }, 1600);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
                break;
            case R.id.wechat:
                if (BaseApplication.loginModel != null) {
                    if (!BaseApplication.loginModel.WXOpenID.equals("")) {
                        LD_DialogUtil.showDialog(this, "提示", "确定取消绑定微信吗？", "确定", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        type = 2;
                                        cancelWeChatOrQQorDouYin();
                                    }
                                }, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
                break;
        }
    }

    private void cancelWeChatOrQQorDouYin() {
        // A progress dialog is shown for the request, and each of the three callbacks dismisses
        // it.
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // `BindType` carries the same code as `type`: 1 for QQ, 2 for WX, 3 for DY.
        map.put("BindType", type);
        request.upLoadData(NEWURLAPI.REMOVEBIND, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String str) {
                dialogDismiss();
                displayMessage(str);
                if (type == 1) {
                    tvqq.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvqq.setText("未绑定");
                    // Clearing the OpenID in the shared login model keeps later taps on this row
                    // from showing the confirm dialog. It also makes `initView` show the account
                    // as unbound the next time it runs.
                    BaseApplication.loginModel.QQOpenID = "";
                } else if (type == 2) {
                    tvwechat.setText("未绑定");
                    tvwechat.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    BaseApplication.loginModel.WXOpenID = "";
                } else {
                    tvdy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvdy.setText("未绑定");
                    BaseApplication.loginModel.DYOpenID = "";
                }
            }

            @Override
            public void login(String str) {
                dialogDismiss();
                // A login-required reply sends the user to the login screen after closing the
                // progress dialog.
                gotoLogin();
            }

            @Override
            public void fail(String str) {
                dialogDismiss();
                // Failure leaves the label and the OpenID unchanged and only shows the returned
                // message.
                displayMessage(str);
            }
        });
    }
}
