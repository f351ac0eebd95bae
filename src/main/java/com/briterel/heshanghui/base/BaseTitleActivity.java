package com.briterel.heshanghui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.constant.Constants;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.KeFuUtil;
import com.briterel.heshanghui.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带标题栏页面的基类: 标题栏 (返回, 标题, 右侧文字, 客服) 在上, getLayoutId() 的布局在下;
 * 绑定视图后调用 initView(); 页面打开期间接收 EventBus 事件.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {

    protected RelativeLayout mRlTitleBar;
    protected ImageView mImgBack;
    protected TextView mTvTitle;
    protected TextView mTvRight;
    protected ImageView mImgKefu;

    /**
     * 页面已销毁; 异步回调先看它再动视图.
     */
    protected boolean isDestroy = false;
    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * 子类共用的请求参数
     */
    protected Map<String, Object> params = new HashMap<>();
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_page);
        FrameLayout content = (FrameLayout) findViewById(R.id.base_content);
        getLayoutInflater().inflate(getLayoutId(), content, true);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 标题栏返回: 关闭页面
     */
    protected void onBackClick() {
        finish();
    }

    /**
     * 标题栏右侧文字被点击
     */
    protected void onTvRClick() {
    }

    /**
     * 标题栏客服图标被点击
     */
    protected void onKefuClick() {
        KeFuUtil.openKeFu(this, null);
    }

    /**
     * 从登录页登录成功回来后重新加载
     */
    protected void reloadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.LOGINRESULT && resultCode == RESULT_OK
                && BaseApplication.loginModel != null) {
            reloadData();
        }
    }

    /**
     * 收到任意事件 (主线程); 子类覆盖后按类型处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
    }

    public void dialogShow() {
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
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    /**
     * 打开登录页, 登录成功后调用 reloadData()
     */
    public void gotoLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), Constants.LOGINRESULT);
    }

    @Override
    protected void onDestroy() {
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
