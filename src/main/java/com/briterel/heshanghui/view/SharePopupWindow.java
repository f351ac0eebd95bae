/*
 * Bottom share sheet for one product, with four buttons wired in the constructor: send the
 * product's share link to WeChat as a chat message or a moments post, copy the product name plus
 * the link to the clipboard, or just close. Both share paths build the link through shareLink,
 * which adds the logged-in customer id, or "0" when nobody is logged in. showAtLocation dims the
 * host activity's window and the dismiss listener undims it, so a tap outside the sheet also
 * restores the window. The sheet closes after a send that WeChat accepts and after any copy
 * attempt; a failed send keeps it open and shows a toast.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.Constants;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.melneno.seaage.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 商品分享 (从底部弹出): 通过微信 SDK 把商品链接分享给微信好友或朋友圈 (未装微信时提示),
 * 或把链接复制到剪贴板. 链接带上当前用户 id, 以便分享得佣金; 显示时所在窗口变暗.
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * Supplies the layout inflater, the window to dim, the context for the WeChat API, the
     * clipboard service and the toasts.
     */
    private final Activity activity;
    private final ProductDetailModel model;

    public SharePopupWindow(Activity activity, ProductDetailModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        View view = activity.getLayoutInflater().inflate(R.layout.popup_share, null);
        // WXSceneSession sends to a single chat; the moments button below passes WXSceneTimeline
        // through the same method.
        view.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(SendMessageToWX.Req.WXSceneSession);
            }
        });
        view.findViewById(R.id.share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        view.findViewById(R.id.share_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink();
            }
        });
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background (color 0) lets the inflated layout's own look show while still
        // giving the popup a background, which PopupWindow's outside-touch dismissal relies on.
        setBackgroundDrawable(new ColorDrawable(0));
        // Runs on every dismiss, whether from a button, an outside tap or a successful share, so
        // the dim set in showAtLocation is always undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupDim.dim(SharePopupWindow.this.activity.getWindow(), false);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims only after super has shown the popup, so a failing show does not leave the activity
        // dark.
        PopupDim.dim(activity.getWindow(), true);
    }

    /**
     * 商品分享链接 (带分享人 id, 未登录为 0).
     */
    private String shareLink() {
        // Example: a logged-in CustomerID of 42 gives customerid=42; with loginModel null the link
        // carries customerid=0.
        String customerId = BaseApplication.loginModel == null ? "0" : String.valueOf(BaseApplication.loginModel.CustomerID);
        return URLAPI.COMMONURL + "Product/ShareProduct?productid=" + model._productid + "&customerid=" + customerId;
    }

    private void shareToWechat(int scene) {
        // A new API object is created and registered on every tap, with the app id from Constants.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.AppID_WEIXIN, true);
        api.registerApp(Constants.AppID_WEIXIN);
        // The check runs before any message is built and returns without dismissing, so the user
        // can still choose to copy the link.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareLink();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = model._productname;
        // The description is the yuan sign followed by the price as formatted by
        // HCouponPopupWindow.money.
        message.description = "￥" + HCouponPopupWindow.money(model._price);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction id distinct between taps.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // sendReq only reports whether the request was handed over to WeChat, so the sheet closes
        // on that and not on the final outcome of the share.
        if (api.sendReq(req)) {
            dismiss();
        } else {
            Toast.makeText(activity, "分享失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is returned, nothing is copied and no toast appears, but the
        // sheet still closes below.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("分享链接", model._productname + " " + shareLink()));
            Toast.makeText(activity, "链接已复制，快去分享吧", Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }
}
