/*
 * Full-screen popup that lists coupons in a RecyclerView through CommonAdapter, formatting each
 * row's amount, condition and validity with the static helpers money, condition and period. The
 * view button dismisses the popup, then opens CouponActivity, or LoginActivity when
 * BaseApplication.loginModel is null. The close button and a tap on the root layout only dismiss
 * it. The popup is focusable and has a background drawable, so Back also closes it.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.model.CouponListModel;
import com.melneno.seaage.R;

import java.util.List;

/**
 * 首页优惠券弹窗: 列出首页下发的优惠券, "立即查看" 打开领券中心 (未登录先去登录), 点关闭或空白处关闭.
 */
public class HCouponPopupWindow extends PopupWindow {

    public HCouponPopupWindow(final Activity activity, List<CouponListModel> coupons) {
        super(activity);
        // Inflated without a parent, so the popup's size comes from setWidth and setHeight below,
        // not from the XML root's layout params.
        View view = activity.getLayoutInflater().inflate(R.layout.popup_home_coupon, null);
        RecyclerView recycler = view.findViewById(R.id.hcoupon_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<CouponListModel>(activity, R.layout.item_popup_coupon, coupons) {
            @Override
            protected void convert(ViewHolder holder, CouponListModel coupon, int position) {
                holder.setText(R.id.item_pcoupon_amount, "￥" + money(coupon._amount));
                holder.setText(R.id.item_pcoupon_condition, condition(coupon));
                holder.setText(R.id.item_pcoupon_time, period(coupon));
                // Each row's get button is hidden, so rows show a coupon without any claim action.
                holder.getView(R.id.item_pcoupon_get).setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.hcoupon_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the next page starts, so the popup is gone when the user comes
                // back.
                dismiss();
                // A null loginModel counts as not logged in.
                if (BaseApplication.loginModel == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, CouponActivity.class));
                }
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.hcoupon_close).setOnClickListener(close);
        // The root fills the screen, so a tap on it outside the clickable children closes the
        // popup just like the close button.
        view.findViewById(R.id.hcoupon_root).setOnClickListener(close);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Turning clipping off lets the full-screen window extend past the usual screen bounds.
        setClippingEnabled(false);
        // A background drawable, here a fully transparent color, lets PopupWindow handle Back and
        // outside touches on older platforms.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 金额去掉多余的 0, 如 10.0 显示 10, 9.50 显示 9.5.
     */
    static String money(float value) {
        // Whole values print without a fraction: 10.0f casts to 10 and equals itself, giving "10",
        // while 9.5f fails the test and prints "9.5".
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * 使用条件: 类型 1 为无门槛直减, 其余为满额可用.
     */
    static String condition(CouponListModel coupon) {
        // For an amount of 5 this yields "无门槛，直减5元".
        if (coupon._usertype == 1) {
            return "无门槛，直减" + money(coupon._amount) + "元";
        }
        // %.0f rounds the threshold HALF_UP to a whole number: a need amount of 99.5 with amount
        // 10 prints "满100元减10元".
        return "满" + String.format("%.0f", coupon._needamount) + "元减" + money(coupon._amount) + "元";
    }

    /**
     * 有效期 "开始 — 结束"; 都为空时为空串.
     */
    static String period(CouponListModel coupon) {
        // Returns empty only when both ends are empty; with only a start X set, the result is
        // "有效期：X — " with a blank end.
        if (TextUtils.isEmpty(coupon._usedatevalue1) && TextUtils.isEmpty(coupon._usedatevalue2)) {
            return "";
        }
        return "有效期：" + (coupon._usedatevalue1 == null ? "" : coupon._usedatevalue1)
                + " — " + (coupon._usedatevalue2 == null ? "" : coupon._usedatevalue2);
    }
}
