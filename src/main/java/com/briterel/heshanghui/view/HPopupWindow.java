/*
 * Shows a full-screen ad popup built from a CustomerAdPicModel. The image comes from _picpath.
 * Tapping it first dismisses the popup, then open() routes by _pictype and uses _toid as the
 * target id or URL. The close view and the root layout only dismiss. The constructor reads
 * _picpath and open() reads _pictype and _toid only at tap time, so a null model fails during
 * construction.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.CustomerAdPicModel;
import com.melneno.seaage.R;

/**
 * 首页弹窗广告: 显示广告图, 点图片按广告类型跳转后关闭 (1 商品详情, 2 商品分类列表, 5 网页,
 * 6 领券中心, 未登录时先去登录; 其它类型只关闭), 点关闭或空白处关闭.
 */
public class HPopupWindow extends PopupWindow {
    private final Activity activity;
    private final CustomerAdPicModel model;

    public HPopupWindow(Activity activity, CustomerAdPicModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        // Inflated with no parent, so the layout's root params are ignored and the popup's size
        // comes from the setWidth and setHeight calls below.
        View view = activity.getLayoutInflater().inflate(R.layout.popup_home_ad, null);
        ImageView img = view.findViewById(R.id.hpopup_img);
        GlideImageLoader.getInstance().displayRoundImage(activity, model._picpath, 6, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before navigating means the popup is already gone when the user comes
                // back to this activity, for every ad type, including types that open nothing.
                dismiss();
                open();
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.hpopup_close).setOnClickListener(close);
        // The root fills the screen, so a tap anywhere outside the image closes the popup; the
        // image's own listener consumes its taps, so they never reach this one.
        view.findViewById(R.id.hpopup_root).setOnClickListener(close);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // With clipping off, the full-screen popup may extend past the normal screen bounds, such
        // as over the status bar.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 按广告类型跳转.
     */
    private void open() {
        String toId = model._toid;
        switch (model._pictype) {
            case 1:
                activity.startActivity(new Intent(activity, ProductDetailActivity.class).putExtra("productId", toId));
                break;
            case 2:
                activity.startActivity(new Intent(activity, GoodsListActivity.class).putExtra("typeID", toId));
                break;
            case 5:
                // Type 5 with a null or empty _toid opens nothing, and the popup has already been
                // dismissed.
                if (!TextUtils.isEmpty(toId)) {
                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("weburl", toId));
                }
                break;
            case 6:
                // Coupon ads are the only type that checks login here; the other types open their
                // pages whether or not a user is logged in.
                if (BaseApplication.loginModel == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, CouponActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
