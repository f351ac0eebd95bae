/*
 * Shows a shop page passed in the intent in a WebView titled as an operating guide. Any link the
 * page tries to open is checked by the client: a Tmall or Taobao link is handed to the installed
 * app through SomeUtil.gotoShop, or, when that app is missing, a message asks the user to install
 * it. Other links go to the default WebViewClient behaviour.
 */
package com.briterel.heshanghui.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.util.SomeUtil;

public class TBAndTMActivity extends BaseTitleActivity {


    private String url;
    @BindView(R.id.web_btn)
    TextView webBtn;
    @BindView(com.umeng.R.id.webView)
    WebView webView;
    /**
     * Both overrides below apply the same rules, because the platform calls the WebResourceRequest
     * version on newer Android releases and the String version on older ones.
     */
    WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // The "tmall" check comes first, so a URL containing both words is treated as a Tmall
            // link.
            if (url.contains("tmall")) {
                if (SomeUtil.isInstalledOfApp(TBAndTMActivity.this, "com.tmall.wireless")) {
                    SomeUtil.gotoShop(TBAndTMActivity.this, url);
                    // Returning false still lets the WebView load the same URL after the shop app
                    // has been started.
                    return false;
                } else displayMessage("请先安装天猫");
            } else if (url.contains("taobao")) {
                if (SomeUtil.isInstalledOfApp(TBAndTMActivity.this, "com.taobao.taobao")) {
                    SomeUtil.gotoShop(TBAndTMActivity.this, url);
                    return false;
                } else displayMessage("请先安装淘宝");
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("tmall")) {
                if (SomeUtil.isInstalledOfApp(TBAndTMActivity.this, "com.tmall.wireless")) {
                    SomeUtil.gotoShop(TBAndTMActivity.this, url);
                    return false;
                } else displayMessage("请先安装天猫");
            } else if (url.contains("taobao")) {
                if (SomeUtil.isInstalledOfApp(TBAndTMActivity.this, "com.taobao.taobao")) {
                    SomeUtil.gotoShop(TBAndTMActivity.this, url);
                    return false;
                } else displayMessage("请先安装淘宝");
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @Override
    protected void initView() {
        mTvTitle.setText("操作指南");
        // The "shopUrl" extra may be absent, in which case nothing is loaded and only the title is
        // shown.
        url = getIntent().getStringExtra("shopUrl");
        webView.setWebViewClient(client);
        if (url != null) {
            webView.loadUrl(url);
        }
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tb_and_tm;
    }


    @OnClick(R.id.web_btn)
    public void onViewClicked() {
    }
}
