/*
 * Shows one web page full screen. newInstance puts the URL into the fragment arguments, and
 * onCreateView reads it back before the base class builds the view. initView hides the base title
 * bar, loads the URL, turns on JavaScript and installs a plain WebViewClient.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.briterel.heshanghui.base.BaseFragment;
import com.umeng.R;

public class DetailFragment extends BaseFragment{

    @BindView(R.id.webView)
    WebView webView;
    private String url;
    @Override
    public int getLayoutId() {
        return com.melneno.seaage.R.layout.layout_webview;
    }
    @Override
    protected void initView() {
        mRlTitleBar.setVisibility(View.GONE);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links that are tapped open inside this WebView and not in a
        // separate browser app.
        webView.setWebViewClient(new WebViewClient());
    }
    public static DetailFragment newInstance(String url){
        DetailFragment detailFragment=new DetailFragment();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created through newInstance; without an arguments bundle this line
        // throws.
        Bundle bundle=getArguments();
        url=bundle.getString("url");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
