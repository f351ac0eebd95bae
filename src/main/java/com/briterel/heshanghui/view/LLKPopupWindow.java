/*
 * Shows a full-screen promo popup whose image is loaded from picURL. Tapping the image dismisses
 * it and, only when jumpURL is non-empty, opens WebActivity with that URL under the "weburl"
 * extra. Taps on the close view or anywhere on the root layout just dismiss.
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

import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.melneno.seaage.R;

/**
 * 流量卡首页的活动弹窗: 显示 picURL 图片, 点图片在网页里打开 jumpURL 并关闭, 点关闭或空白处关闭.
 */
public class LLKPopupWindow extends PopupWindow {

    public LLKPopupWindow(final Activity activity, String picURL, final String jumpURL) {
        super(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.popup_llk, null);
        ImageView img = view.findViewById(R.id.llk_pop_img);
        GlideImageLoader.getInstance().displayRoundImage(activity, picURL, 6, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the popup is gone whether or not a page opens; a null
                // or empty jumpURL makes the image tap behave like close.
                dismiss();
                if (!TextUtils.isEmpty(jumpURL)) {
                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("weburl", jumpURL));
                }
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.llk_pop_close).setOnClickListener(close);
        view.findViewById(R.id.llk_pop_root).setOnClickListener(close);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        // A transparent background drawable lets the layout's own colours show through while still
        // giving PopupWindow a background for its outside-touch handling.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
