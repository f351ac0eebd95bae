/*
 * Bottom-sheet coupon list. Each coupon row is bound by an adapter that formats amount, condition
 * and period through HCouponPopupWindow helpers and wires its get button to receive(). receive()
 * either sends the user to login or posts the coupon id to the COUPONGET endpoint and reports the
 * reply as a toast. The window passed in is dimmed in showAtLocation and restored by the dismiss
 * listener, so the dim state follows this popup's lifetime.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.melneno.seaage.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情的优惠券弹窗 (从底部弹出): 列出商品可用的优惠券, 点 "领取" 向服务器领取该券
 * (未登录先去登录), 结果以提示显示; 显示时所在窗口变暗.
 */
public class ProductCouponPopupWindow extends PopupWindow {
    private final Activity activity;
    /**
     * The window to dim is passed separately from the activity; a null window is simply left alone
     * by PopupDim.
     */
    private final Window window;

    public ProductCouponPopupWindow(Activity activity, Window window, List<CouponListModel> coupons) {
        super(activity);
        this.activity = activity;
        this.window = window;
        View view = activity.getLayoutInflater().inflate(R.layout.popup_product_coupon, null);
        RecyclerView recycler = view.findViewById(R.id.pcoupon_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<CouponListModel>(activity, R.layout.item_popup_coupon, coupons) {
            @Override
            protected void convert(ViewHolder holder, final CouponListModel coupon, int position) {
                holder.setText(R.id.item_pcoupon_amount, "￥" + HCouponPopupWindow.money(coupon._amount));
                holder.setText(R.id.item_pcoupon_condition, HCouponPopupWindow.condition(coupon));
                holder.setText(R.id.item_pcoupon_time, HCouponPopupWindow.period(coupon));
                View get = holder.getView(R.id.item_pcoupon_get);
                // Forced visible on every bind so a recycled row always shows its button.
                get.setVisibility(View.VISIBLE);
                get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        receive(coupon);
                    }
                });
            }
        });
        view.findViewById(R.id.pcoupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // WRAP_CONTENT height lets the sheet grow with the coupon list instead of covering the
        // whole screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popupwindow_bottom);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path (close button, outside touch, back key, or a login
                // redirect from receive()), so the window's alpha is always reset to 1.0.
                PopupDim.dim(ProductCouponPopupWindow.this.window, false);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens only through this overload; showing with showAsDropDown would leave the
        // window undimmed, though the dismiss listener would still reset the alpha.
        PopupDim.dim(window, true);
    }

    /**
     * 领取一张优惠券.
     */
    private void receive(CouponListModel coupon) {
        if (BaseApplication.loginModel == null) {
            // Not logged in: the popup closes before LoginActivity starts, so the user returns to
            // the page without it.
            dismiss();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("CouponID", coupon._couponid);
        new NewNetRequest<>().upLoadData(NEWURLAPI.COUPONGET, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // On success the popup stays open so other coupons can be claimed; a null or empty
                // server message falls back to a default success text.
                Toast.makeText(activity, msg == null || msg.isEmpty() ? "领取成功" : msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void login(String msg) {
                // The server reported that login is needed, which is handled the same way as the
                // local not-logged-in check.
                dismiss();
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }

            @Override
            public void fail(String msg) {
                // A failure leaves the popup open and shows the server's message as is.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
