/*
 * Lays out an activity as the shared base page, with the subclass layout inflated into its content
 * frame. It also supplies default handlers for the title bar's back, right-text and
 * customer-service clicks, plus a reload hook that runs after a successful login.
 */
package com.briterel.heshanghui.base;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.constant.Constants;
import com.briterel.heshanghui.util.KeFuUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 带标题栏页面的基类: 标题栏 (返回, 标题, 右侧文字, 客服) 在上, getLayoutId() 的布局在下;
 * 绑定视图后调用 initView(); 页面打开期间接收 EventBus 事件.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected RelativeLayout mRlTitleBar;
    protected ImageView mImgBack;
    protected TextView mTvTitle;
    protected TextView mTvRight;
    protected ImageView mImgKefu;

    /**
     * 子类共用的请求参数
     */
    protected Map<String, Object> params = new HashMap<>();

    @Override
    protected void setContent() {
        setContentView(R.layout.layout_base_page);
        FrameLayout content = findViewById(R.id.base_content);
        getLayoutInflater().inflate(getLayoutId(), content, true);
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
        // Reloads only when the LOGINRESULT request came back with RESULT_OK and a login model now
        // exists; if the user backs out of login, the page stays as it was.
        if (requestCode == Constants.LOGINRESULT && resultCode == RESULT_OK
                && BaseApplication.loginModel != null) {
            reloadData();
        }
    }
}
