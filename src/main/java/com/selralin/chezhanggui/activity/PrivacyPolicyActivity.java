/*
 * Shows the user agreement and privacy policy by loading a fixed server URL into a WebView under a
 * default title bar.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;

/**
 * 用户协议&隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.wv_content)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_webview, "用户协议&隐私政策");
    }

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages and tapped links loading inside this WebView instead
        // of handing them to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(ServerURL.PRIVACY_POLICY_URL);
    }
}
