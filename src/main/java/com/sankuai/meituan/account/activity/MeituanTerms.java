/*
 * Shows the terms page bundled as an app asset in a WebView with JavaScript on. It exposes a
 * TermsJsInterface to the page under the name "terms" and reports progress on the bar. The back
 * key steps back through the page history before leaving the screen.
 */
package com.sankuai.meituan.account.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.movie.R;

import com.sankuai.movie.account.ProgressWebChromeClient;

public class MeituanTerms extends BaseActivity {

    private ImageView backButton;
    TextView titleView;
    private WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_terms);

        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        backButton.setOnClickListener(new TermsBackClickListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the interface as window.terms. It is registered before loadUrl, so
        // the first page load already sees it.
        webView.addJavascriptInterface(new TermsJsInterface(this), "terms");
        webView.setWebViewClient(new TermsWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        // Loaded from the APK's assets folder, so the page needs no network.
        webView.loadUrl("file:///android_asset/terms.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webView is set in onCreate and never cleared in this class, so there is no null check
        // here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
