/*
 * Shows a web page in this screen: the title bar takes the "title" extra and the WebView loads the
 * "param_wap_url" extra.
 */
package com.solmero.tbus.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;
import com.solmero.tbus.base.BaseActivity;

/**
 * 网页：extra param_wap_url 为地址，title 为标题
 */
public class WebSiteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_wappage;
    }

    @Override
    protected void initData() {
        FcTitleBar titleBar = (FcTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftClickFinish(this);

        WebView webView = (WebView) findViewById(R.id.main_wv);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("param_wap_url"));
    }
}
