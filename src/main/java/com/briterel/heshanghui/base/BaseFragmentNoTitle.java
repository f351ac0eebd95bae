/*
 * Gives fragments a shared lifecycle: onCreateView builds the view through the overridable
 * createView, binds ButterKnife fields, registers with EventBus, and only then calls initView.
 * onDestroyView undoes these steps, setting isDestroy first so that late network callbacks can
 * bail out. The dialog, toast, login and ad-jump helpers check getActivity() before they touch the
 * host.
 */
package com.briterel.heshanghui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 无标题栏 Fragment 的基类: onCreateView 填充 getLayoutId() 的布局, 绑定视图后调用 initView();
 * 视图存在期间接收 EventBus 事件. 子类要读参数时在 super.onCreateView 之前读.
 */
public abstract class BaseFragmentNoTitle extends Fragment {

    /**
     * 视图已销毁; 异步回调先看它再动视图.
     */
    protected boolean isDestroy = false;
    /**
     * Paging state for subclasses, starting at page 1; OrderFragment treats a page shorter than
     * pageSize as the last one.
     */
    protected int pageNum = 1;
    protected int pageSize = 10;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView runs before binding so that BaseFragment's nested title layout already exists
        // when ButterKnife looks up its ids.
        View view = createView(inflater, container);
        isDestroy = false;
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check keeps a recreated view on the same fragment instance from
        // registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs last, so subclasses already see bound views and receive events inside it.
        initView();
        return view;
    }

    /**
     * 页面根视图: getLayoutId() 的布局
     */
    View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        // Set before teardown, so any request that finishes after this point sees it and leaves
        // the unbound views alone.
        isDestroy = true;
        dialogDismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // The unbinder is nulled because a ButterKnife binding throws if it is unbound a
            // second time.
            unbinder = null;
        }
    }

    /**
     * 收到任意事件 (主线程); 子类覆盖后按类型处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
    }

    public void dialogShow() {
        // No dialog is shown once the view is destroyed or the activity is gone or finishing.
        if (isDestroy || getActivity() == null || getActivity().isFinishing()) return;
        DialogUtil.getInstance().showDialog(getActivity());
    }

    public void dialogDismiss() {
        if (getActivity() == null) return;
        DialogUtil.getInstance().dismissDialog(getActivity());
    }

    public void displayMessage(String msg) {
        // Null or empty messages are dropped, so callbacks can pass a server message through
        // without checking it.
        if (TextUtils.isEmpty(msg) || getActivity() == null) return;
        ToastUtil.showShortToast(getActivity(), msg);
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

    public void gotoLogin() {
        if (getActivity() == null) return;
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * 广告跳转: 1 商品 (toId=商品ID), 2 分类 (toId=分类ID), 5 网页 (toId=地址, 登录时带 customerId), 6 领券中心
     */
    protected void advTo(int type, String toId) {
        if (getActivity() == null) return;
        switch (type) {
            case 1:
                startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("productId", toId));
                break;
            case 2:
                startActivity(new Intent(getActivity(), GoodsListActivity.class).putExtra("typeID", toId));
                break;
            case 5:
                // A null address becomes empty. customerId is joined with & when a query already
                // exists, otherwise with ?; for example, page?a=1 becomes page?a=1&customerId=7.
                String url = toId == null ? "" : toId;
                if (BaseApplication.loginModel != null) {
                    url = url + (url.contains("?") ? "&" : "?") + "customerId=" + BaseApplication.loginModel.CustomerID;
                }
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("weburl", url));
                break;
            case 6:
                // The coupon centre needs a login; without one, checkLogin opens the login page
                // instead.
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                }
                break;
            // Any other type, such as 3 or 4, does nothing.
            default:
                break;
        }
    }
}
