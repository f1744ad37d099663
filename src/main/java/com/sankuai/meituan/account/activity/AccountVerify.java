/*
 * Shows an account verification page in a WebView, with load progress drawn on the progress bar by
 * a ProgressWebChromeClient. onCreate clears session cookies, turns on JavaScript, installs the
 * page clients and posts the load step. The lifecycle methods pair BaseActivity's tracker calls
 * with WebView platform notifications. The back key walks the page history before leaving the
 * screen, and onDestroy releases the WebView.
 */
package com.sankuai.meituan.account.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sankuai.movie.R;

import roboguice.util.Ln;

import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.account.ProgressWebChromeClient;

public class AccountVerify extends BaseActivity {
    
    private ImageView backButton;
    ProgressBar progressBar;
    WebView webView;

    // Tracking parameters as a query string
    String buildUtmParams() {
        // Example result: "utm_medium=android&utm_term=T&utm_channel=C&utm_content=U". Each value
        // is read from DeviceInfo2 at call time and appended without URL encoding, and a null
        // channel or content appears as the text "null".
        StringBuilder builder = new StringBuilder();
        builder.append("utm_medium=android");
        builder.append("&utm_term=").append(String.valueOf(DeviceInfo2.utmTerm));
        builder.append("&utm_channel=").append(DeviceInfo2.channel);
        builder.append("&utm_content=").append(DeviceInfo2.utmContent);
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.account_verify);

        backButton = (ImageView) findViewById(R.id.back);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);
        
        backButton.setOnClickListener(new AccountVerifyBackClickListener(this));

        // No cache, so each visit fetches the verification page fresh, and the WebView is told not
        // to save passwords typed into it.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSavePassword(false);

        // The sync manager instance is created before CookieManager is used, as older platform
        // versions require. Removing session cookies makes the page start without a session left
        // by earlier pages.
        CookieSyncManager.createInstance(this.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        
        webView.getSettings().setJavaScriptEnabled(true);
        // post queues the load on the UI thread, so it runs after onCreate returns and after both
        // clients below are installed.
        webView.post(new AccountVerifyLoadRunnable(this));
        webView.setWebViewClient(new AccountVerifyWebViewClient(this, (byte) 0));
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before its field is cleared, and both fields are dropped so
        // nothing holds the views after the activity ends.
        webView.destroy();
        webView = null;
        progressBar = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers key events that arrive after onDestroy has dropped the view.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        trackPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebView.enablePlatformNotifications();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // An exception here is logged rather than ending onStop.
            WebView.disablePlatformNotifications();
        } catch (Exception e) {
            Ln.e(e);
        }
    }
    
}
