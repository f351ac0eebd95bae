/*
 * Shows a web page in a WebView under a title bar and turns certain links the page follows into
 * native screens, external apps or server requests. initView reads the title, start URL and
 * optional type from the launching Intent, loads the page and installs webViewClient. That
 * client's shouldOverrideUrlLoading tests URL patterns in order: the first match wins, and
 * unmatched http(s) links load normally. A main-frame load error triggers one silent reload of
 * url; a second error hides the WebView so the empty layout can be tapped to retry. After handing
 * off to a payment app, isPay makes onResume ask the user for the payment result.
 */
package com.briterel.heshanghui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.ProductDetailRefreshEvent;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.WebChooser;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseTitleActivity {
    @BindView(com.umeng.R.id.webView)
    WebView webview;
    /**
     * Set once a load error persists after the silent retry. While it is true, onPageFinished
     * leaves the WebView hidden; the empty-layout click clears it before reloading.
     */
    private boolean isError = false;
    /**
     * 第一次加载出错时先静默重试，不反馈给用户。再次出错才反馈
     */
    private boolean isFirst = true;
    /**
     * The start URL from the "weburl" extra. It is reused by the silent retry in onReceivedError
     * and by the empty-layout retry.
     */
    private String url = "";
    /**
     * Stays -1 when the launching Intent has no "type" extra. Any other value switches the title
     * bar and status bar to the dark styling.
     */
    private int type = -1;

    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private Window window;
    /**
     * Points at the most recently created instance, because every onCreate overwrites it.
     */
    public static WebActivity webActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webActivity = this;
        if (type != -1) {
            // setStatusBarColor and the layout-behind-status-bar flags need API 21 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                //设置状态栏颜色
                window.setStatusBarColor(getResources().getColor(R.color.webviewtitle));
            }
        }
    }

    @Override
    protected void initView() {
        // Read before the title bar is styled; startToMe never sets this extra, so screens opened
        // through it keep the default look.
        type = getIntent().getIntExtra("type", -1);
        if (type != -1) {
            titlebar.setBackgroundColor(Color.parseColor("#272a3b"));
        }
        mTvTitle.setText(getIntent().getStringExtra("title"));
        webview.setWebViewClient(webViewClient);
        // Lets an https page load http subresources. The test is strictly greater than 21, so API
        // 21 itself keeps the default mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.getSettings().setBlockNetworkImage(false);
        // Must exist before any activity result arrives, because onActivityResult forwards every
        // result to it without a null check.
        chooser = new WebChooser(webview);
        url = getIntent().getStringExtra("weburl");
        webview.loadUrl(url);
        webview.getSettings().setJavaScriptEnabled(true);

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag lets onPageFinished show the WebView again. isFirst stays
                // false, so a further failure hides the page at once without a silent retry.
                isError = false;
                webview.loadUrl(url);
            }
        });
    }

    public static void startToMe(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title).putExtra("weburl", url));
    }

    /**
     * 去实名对话框
     */
    private void showShimingDialog() {
        // The dialog cannot be cancelled and has only the positive button, so the user can only go
        // on to the real-name screen, opened with type 1.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您的流量卡未实名").setPositiveButton("去实名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(WebActivity.this, LiuliangkaSmActivity.class).putExtra("type", 1);
                startActivity(intent);
            }
        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts an empty parameter map to "Alipay/UserAgreementSign". On success the returned string
     * is treated as an intent: URI and launched in the payment app, but only if that app's package
     * is installed; otherwise a hint is shown. isPay is set after the launch, so the result dialog
     * appears when the user comes back.
     */
    private void requestAliAutoPay() {
        new NewNetRequest<String>().queryString("Alipay/UserAgreementSign", new HashMap<String, Object>(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                LogUtil.d("AUTOPAY", "success: ");
                if (SomeUtil.isInstalledOfApp(WebActivity.this, "com.eg.android.AlipayGphone")) {
                    Intent tmpIntent = new Intent();
                    try {
                        tmpIntent = tmpIntent.parseUri(data, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    // The BROWSABLE category and the cleared component make the parsed URI resolve
                    // only to activities that accept browser-style links, rather than to a
                    // component named inside the URI.
                    tmpIntent.addCategory("android.intent.category.BROWSABLE");
                    tmpIntent.setComponent(null);
                    startActivity(tmpIntent);
                    isPay = true;
                } else {
                    displayMessage("请先安装支付宝");
                }


            }

            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume once isPay is set, including the return from the payment app that
        // requestAliAutoPay launched.
        if (isPay) {
            showOkDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void showOkDialog() {
        // The first button closes this screen, posts a refresh event and opens the VIP center page
        // for the logged-in CustomerID with type 1, so it gets the dark styling. The second button
        // only posts the refresh event and leaves this page open.
        LD_DialogUtil.showDialog(this, "注意", "支付结果？", "已完成支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
                startActivity(new Intent(WebActivity.this, WebActivity.class)
                        .putExtra("weburl", URLAPI.VIPCENTER + BaseApplication.loginModel.CustomerID)
                        .putExtra("type", 1));
            }
        }, "更换支付方式", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new ProductDetailRefreshEvent());
            }
        });


    }

    /**
     * 检查此人能否交易
     */
    private void requestCanAccount() {
        // Sends the stored "phoneNum" preference, or an empty string if none is stored, to
        // "Transfer/CheckPay". Success replaces this screen with the balance screen; failure shows
        // the server message in a dialog; a login response sends the user to login.
        LiuLiangKaRequest<Object> request = new LiuLiangKaRequest<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.queryString("Transfer/CheckPay", params, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String msg) {
                startActivity(new Intent(WebActivity.this, LLKBalanceActivity.class));
                WebActivity.this.finish();
            }

            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                LD_DialogUtil.showDialog(WebActivity.this, "提示", message, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Maps a type code to a screen: 1 opens a product by ID, 2 a goods category, 5 a new
     * WebActivity on the URL (with no title or type extra), and 6 the coupons screen, but only
     * when checkLogin passes. Codes 10, 11 and any other value do nothing.
     */
    public void advTo(int type, String value) {
        switch (type) {
            case 1:
                //值是产品ID
                startActivity(new Intent(this, ProductDetailActivity.class).putExtra("productId", value));
                break;
            case 2:
                //值是分类ID
                startActivity(new Intent(this, GoodsListActivity.class).putExtra("typeID", value));
                break;
            case 5:
                //值是地址
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("weburl", value);
                startActivity(intent);
                break;
            case 6:
                if (checkLogin()) {
                    startActivity(new Intent(this, CouponActivity.class));
                }
                break;
            case 10:
                break;
            case 11:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("gso-webactivity", "onDestroy: ");
        // The field is nulled after destroy, so teardown runs at most once for this instance.
        // Loading is stopped and JavaScript turned off before the history and views are cleared
        // and the WebView is destroyed.
        if (webview != null) {
            webview.stopLoading();
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearHistory();
            webview.clearView();
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }

    @Override
    protected void onBackClick() {
        // The back button walks the page history first and closes the screen only when the history
        // is empty.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both overloads hold nearly the same rules; the WebResourceRequest one is the one the
     * framework calls on API 24 and later. String matching is case-sensitive: this overload tests
     * "CouponList" second, while the String overload tests "Couponlist" after "ProductList?".
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= 21) {
                String url = request.getUrl().toString();
                LogUtil.d("WebActivityTag", url);
                LogUtil.d("url", "shouldOverrideUrlLoading: " + url);
                // A top-up link opens the real-name dialog when the "phoneNumbindPhone" preference
                // is false or missing; otherwise it checks with the server whether the user may
                // pay.
                if (url.contains("lijichongzhi")) {
                    //立即充值
                    if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                        showShimingDialog();
                    } else {
                        requestCanAccount();
                    }
                    return true;
                } else if (url.contains("CouponList")) {
                    startActivity(new Intent(WebActivity.this, CouponActivity.class).putExtra("productId", "0"));
                    return true;
                } else if (url.startsWith("tmall")) {
                    if (SomeUtil.isInstalledOfApp(WebActivity.this, "com.tmall.wireless")) {
                        SomeUtil.gotoShop(WebActivity.this, url);
                        finish();
                    } else {
                        displayMessage("请先安装天猫");
                    }
                    return true;
                } else if (url.startsWith("taobao")) {
                    if (SomeUtil.isInstalledOfApp(WebActivity.this, "com.taobao.taobao")) {
                        SomeUtil.gotoShop(WebActivity.this, url);
                        finish();
                    } else {
                        displayMessage("请先安装淘宝");
                    }
                    return true;
                } else if (url.contains("Product/")) {
                    // Takes the text after the last '/': ".../Product/123" gives "123". A trailing
                    // slash gives an empty ID, and the link then falls through to the http check
                    // below.
                    String productId = url.substring(url.lastIndexOf("/") + 1);
                    if (!productId.equals("")) {
                        startActivity(new Intent(WebActivity.this, ProductDetailActivity.class).putExtra("productId", productId));
                        return true;
                    }
                } else if (url.contains("ProductList?")) {
                    // Takes the text after the last '=': ".../ProductList?typeId=7" gives "7". An
                    // empty value falls through to normal loading.
                    String typeId = url.substring(url.lastIndexOf("=") + 1);
                    if (!typeId.equals("")) {
                        startActivity(new Intent(WebActivity.this, GoodsListActivity.class).putExtra("typeID", typeId));
                        return true;
                    }
                } else if (url.contains("Pay?OrderID=")) {
                    // Expects "OrderID=<id>&...=<number>". For example, "Pay?OrderID=A1&way=2"
                    // gives order "A1" (the text up to the last '&') and pay way 2 (the text after
                    // the last '='). The tail must parse as an int.
                    String orderid = url.substring(url.indexOf("OrderID=") + 8, url.lastIndexOf("&"));
                    int payway = Integer.valueOf(url.substring(url.lastIndexOf("=") + 1));
                    startActivity(new Intent(WebActivity.this, VipPaymentActivity.class).putExtra("pay_way", payway).putExtra("orderid", orderid));
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // The payment link is given to whatever app handles its scheme, not loaded in
                    // the WebView.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // startActivity throws when no app handles the scheme. The catch then offers
                    // the app's download page in a browser.
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception ex) {
                        new AlertDialog.Builder(WebActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }else if (url.contains("vip/AutoPay")){
                    requestAliAutoPay();
                    return true;
                }
                // Any link not starting with "http" (which also covers https) is swallowed, so the
                // WebView never tries to load custom schemes that no rule above handled.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                }
            }

            // Reached for http(s) links, and for every link below API 21. Returning the default
            // lets the WebView load the page itself.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("url", "shouldOverrideUrlLoading: " + url);
            LogUtil.d("WebActivityTag", "shouldOverrideUrlLoading: " + url);
            if (url.contains("lijichongzhi")) {
                //立即充值
                if (!LD_PreferencesUtil.getBooleanData("phoneNumbindPhone", false)) {
                    showShimingDialog();
                } else {
                    requestCanAccount();
                }
                return true;
            } else if (url.startsWith("tmall")) {
                if (SomeUtil.isInstalledOfApp(WebActivity.this, "com.tmall.wireless")) {
                    SomeUtil.gotoShop(WebActivity.this, url);
                    finish();
                } else {
                    displayMessage("请先安装天猫");
                }
                return true;
            } else if (url.startsWith("taobao")) {
                if (SomeUtil.isInstalledOfApp(WebActivity.this, "com.taobao.taobao")) {
                    SomeUtil.gotoShop(WebActivity.this, url);
                    finish();
                } else {
                    displayMessage("请先安装淘宝");
                }
                return true;
            } else if (url.contains("Product/")) {
                // Same extraction as the other overload: ".../Product/123" gives "123"; an empty
                // ID falls through.
                String productId = url.substring(url.lastIndexOf("/") + 1);
                if (!productId.equals("")) {
                    startActivity(new Intent(WebActivity.this, ProductDetailActivity.class).putExtra("productId", productId));
                    return true;
                }
            } else if (url.contains("ProductList?")) {
                String typeId = url.substring(url.lastIndexOf("=") + 1);
                if (!typeId.equals("")) {
                    startActivity(new Intent(WebActivity.this, GoodsListActivity.class).putExtra("typeID", typeId));
                    return true;
                }
            } else if (url.contains("Couponlist")) {
                startActivity(new Intent(WebActivity.this, CouponActivity.class).putExtra("productId", "0"));
                return true;
            } else if (url.contains("Pay?OrderID=")) {
                // Same parsing as the other overload: "Pay?OrderID=A1&way=2" gives order "A1" and
                // pay way 2.
                String orderid = url.substring(url.indexOf("OrderID=") + 8, url.lastIndexOf("&"));
                int payway = Integer.valueOf(url.substring(url.lastIndexOf("=") + 1));
                startActivity(new Intent(WebActivity.this, VipPaymentActivity.class).putExtra("pay_way", payway).putExtra("orderid", orderid));
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception ex) {
                    new AlertDialog.Builder(WebActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            }else if (url.contains("vip/AutoPay")){
                requestAliAutoPay();
                return true;
            }
            // Non-http links without a rule are consumed here too, rather than passed to the
            // WebView.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed subresources such as images or scripts are ignored; only a main-frame failure
            // counts toward the retry and error logic.
            if (!request.isForMainFrame()) {
                return;
            }
            if (webview != null) {
                // The first main-frame error reloads url silently and clears isFirst. The next
                // error sets isError and hides the WebView, leaving the empty layout for a manual
                // retry.
                if (isFirst) {
                    isFirst = false;
                    webview.loadUrl(url);
                } else {
                    isError = true;
                    webview.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The legacy error callback has no request object, so every error it reports goes
            // through the same one-retry-then-hide sequence.
            if (webview != null) {
                if (isFirst) {
                    isFirst = false;
                    webview.loadUrl(url);
                } else {
                    isError = true;
                    webview.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d("gso-webactivity", webview == null ? "null" : "no null");
            // An error sets isError, which keeps a page that finishes after the failure from
            // showing the WebView again.
            if (!isError) {
                if (webview != null) {
                    webview.setVisibility(View.VISIBLE);
                }
            }

            // The page's own title replaces the title from the Intent; an empty title keeps what
            // is already shown.
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                if (mTvTitle != null) {
                    mTvTitle.setText(title);
                }
            }
        }

    };
    /**
     * Set only after requestAliAutoPay launches the payment app; onResume reads it.
     */
    boolean isPay = false;

    private WebChooser chooser;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // WebChooser receives every activity result, whatever the request code; chooser is set in
        // initView.
        chooser.onActivityResult(requestCode, resultCode, intent);
    }
}
