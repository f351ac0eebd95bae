/*
 * Base activity that fixes the order of page setup: window features, then content, then view
 * binding, then EventBus registration, then initView(). Teardown reverses it. isDestroy is raised
 * first so async callbacks stop touching views, then the dialog is dismissed, EventBus is
 * unregistered and the bindings are released last. Subclasses also get shared helpers for the
 * loading dialog, toasts and the login check.
 */
package com.briterel.heshanghui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.constant.Constants;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 无标题栏页面的基类: 布局由 getLayoutId() 给出, 绑定视图后调用 initView();
 * 页面打开期间接收 EventBus 事件.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 页面已销毁; 异步回调先看它再动视图.
     */
    protected boolean isDestroy = false;
    protected int pageNum = 1;
    protected int pageSize = 10;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowFeature();
        setContent();
        // Binding must follow setContent() so the views exist, and must precede initView(), which
        // uses them.
        unbinder = ButterKnife.bind(this);
        // Registering here works for every subclass because event() below carries the @Subscribe
        // annotation that EventBus requires.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 放入页面布局; 带标题栏的基类把它放在标题栏下面
     */
    protected void setContent() {
        setContentView(getLayoutId());
    }

    /**
     * 设置内容视图之前调用, 子类在这里改窗口样式
     */
    public void setWindowFeature() {
    }

    /**
     * 收到任意事件 (主线程); 子类覆盖后按类型处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
    }

    public void dialogShow() {
        // No dialog is shown once the page is going away. Dismissing has no such check, so it can
        // still run from onDestroy().
        if (isDestroy || isFinishing()) return;
        DialogUtil.getInstance().showDialog(this);
    }

    public void dialogDismiss() {
        DialogUtil.getInstance().dismissDialog(this);
    }

    public void displayMessage(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.showShortToast(this, msg);
    }

    /**
     * 已登录返回 true; 否则打开登录页并返回 false
     */
    public boolean checkLogin() {
        // Login state depends only on whether the shared loginModel is null; no token is checked.
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    /**
     * 打开登录页, 登录成功后回到 onActivityResult (请求码 Constants.LOGINRESULT)
     */
    public void gotoLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), Constants.LOGINRESULT);
    }

    /**
     * 打开登录页, 不等结果
     */
    public void goLoginNoResult() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so callbacks arriving during teardown already see the page as
        // gone.
        isDestroy = true;
        dialogDismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
