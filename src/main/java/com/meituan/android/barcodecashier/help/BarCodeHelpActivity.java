package com.meituan.android.barcodecashier.help;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.android.paycommon.lib.activity.BasePayActivity;

/**
 * The bar code's help: the page at the pay server's help address (extra "url"), in a web view.
 */
public class BarCodeHelpActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
