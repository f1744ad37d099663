/*
 * Hosts an account verification web page inside a SafeWebView. onCreate sets the layout and
 * configures the view: cookies are wiped, caching and form saving are off and JavaScript is on.
 * The page load is posted to run after the view is ready, while a client handles navigation and a
 * chrome client drives the progress bar. The back key walks the page history before leaving the
 * screen, and buildUtmQuery supplies a tracking query string built from device info.
 */
package com.sankuai.movie.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

public class AccountVerify extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    ProgressBar progressBar;
    SafeWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(2130903138);
            setupWebView();
        }
    }

    private void setupWebView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Older platform versions need the sync manager to exist before the cookie manager is
            // used; all cookies are then dropped so the page starts without any earlier session.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            webView = (SafeWebView) findViewById(R.id.webView);
            WebSettings webSettings = webView.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSaveFormData(false);
            webView.getSettings().setJavaScriptEnabled(true);
            // Posting defers the load to the view's message queue, so it runs after this method
            // returns and after the clients below have been set.
            webView.post(new LoadVerifyUrlRunnable(this));
            webView.setWebViewClient(new VerifyWebViewClient(this, (byte) 0));
            webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false)).booleanValue();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final String buildUtmQuery() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        StringBuilder utmBuilder = new StringBuilder();
        // The result has the form utm_medium=android&utm_term=T&utm_channel=C&utm_content=X, with
        // T, C and X read from DeviceInfo2 at call time.
        utmBuilder.append("utm_medium=android");
        utmBuilder.append("&utm_term=").append(String.valueOf(DeviceInfo2.utmTerm));
        utmBuilder.append("&utm_channel=").append(DeviceInfo2.channel);
        utmBuilder.append("&utm_content=").append(DeviceInfo2.utmContent);
        return utmBuilder.toString();
    }
}
