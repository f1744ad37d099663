/*
 * Shows the password-recovery web page in a WebView under a titled bar with a back button, and a
 * chrome client drives the progress bar. Before loading, it turns off caching and saved passwords,
 * clears session cookies and enables JavaScript, then posts a runnable that loads the page.
 * buildUtmParams builds a tracking query string from device info. Lifecycle callbacks report pause
 * and resume, toggle WebView platform notifications, and destroy the WebView.
 */
package com.sankuai.meituan.account.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.movie.R;

import roboguice.util.Ln;

import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.account.ProgressWebChromeClient;

public class RetrievePassword extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    private TextView titleView;
    private ImageView backButton;

    /**
     * Builds the utm tracking query string.
     */
    static String buildUtmParams(RetrievePassword password) {
        // For example, version code 5 and channel "x" give
        // "utm_medium=android&utm_term=5&utm_channel=x&utm_content=" followed by the device uuid.
        StringBuilder builder = new StringBuilder();
        builder.append("utm_medium=android");
        builder.append("&utm_term=").append(String.valueOf(DeviceInfo2.versionCode));
        builder.append("&utm_channel=").append(DeviceInfo2.channel);
        builder.append("&utm_content=").append(DeviceInfo2.uuid);
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.account_retrieve_password);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.login_find_password);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSavePassword(false);
        // The sync manager instance is created before the CookieManager is used, so removing the
        // session cookies makes the page start without an earlier session.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeSessionCookie();
        webView.getSettings().setJavaScriptEnabled(true);
        // onCreate runs on the main thread, so the posted load runs only after it returns, and by
        // then the clients set on the next lines are in place.
        webView.post(new LoadPageRunnable(this));
        webView.setWebViewClient(new RetrieveWebViewClient(this, (byte) 0));
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and both view references are dropped before super.onDestroy.
        webView.destroy();
        webView = null;
        progressBar = null;
        super.onDestroy();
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
        // Any exception from disabling notifications is logged and swallowed so that onStop still
        // completes.
        try {
            WebView.disablePlatformNotifications();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

}
