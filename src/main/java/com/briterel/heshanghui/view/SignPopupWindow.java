/*
 * Full-screen notice that confirms an exchange paid with gold beans, naming the product in quotes
 * when one is given; the confirm button closes it, and outside taps do not. The window passed in,
 * which need not be the activity's own, is dimmed in showAtLocation and undimmed by the dismiss
 * listener.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melneno.seaage.R;

/**
 * 金豆兑换成功提示: 显示兑换到的商品名, 点确定关闭; 显示时所在窗口变暗.
 */
public class SignPopupWindow extends PopupWindow {
    private final Window window;

    public SignPopupWindow(Activity activity, Window window, String productName) {
        super(activity);
        this.window = window;
        View view = activity.getLayoutInflater().inflate(R.layout.popup_sign, null);
        TextView content = view.findViewById(R.id.sign_pop_content);
        // A null name drops the quoted part, leaving the sentence without a product.
        content.setText("您已成功兑换" + (productName == null ? "" : "“" + productName + "”") + "，请留意到账情况");
        view.findViewById(R.id.sign_pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // With MATCH_PARENT on both sides and outside touches off, an outside tap cannot close the
        // notice; the confirm button is the way out.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupDim.dim(SignPopupWindow.this.window, false);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        PopupDim.dim(window, true);
    }
}
