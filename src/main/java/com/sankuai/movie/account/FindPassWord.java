/*
 * Opens the password-recovery web page in a SafeWebView under a fixed action-bar title. Setup
 * matches the account verification screen: cookies wiped, no cache, no saved form data and
 * JavaScript on. The load is posted to run after the clients are attached, and a chrome client
 * updates the injected progress bar. The web view is held only as a local, so the activity has no
 * back-key history handling; buildUtmQuery builds the same tracking query string from device info.
 */
package com.sankuai.movie.account;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

public class FindPassWord extends BaseActivity {
    static final List<String> allowedSchemes = new ArrayList<>(Arrays.asList(new String[]{"http", "https"}));
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by RoboGuice view injection rather than findViewById; setupWebView reads it after
     * setContentView.
     */
    @InjectView(2131558612)
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2130903138);
        getSupportActionBar().setTitle("\u627e\u56de\u5bc6\u7801");
        setupWebView();
    }

    private void setupWebView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        // Unlike on the verify screen, the view stays local, so the runnable receives it directly
        // because the activity keeps no field for it.
        SafeWebView mWebView = (SafeWebView) findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.post(new LoadFindPassUrlRunnable(this, mWebView));
        mWebView.setWebViewClient(new FindPassWebViewClient(this, (byte) 0));
        mWebView.setWebChromeClient(new ProgressWebChromeClient(this.progressBar));
    }

    final String buildUtmQuery() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        StringBuilder utmBuilder = new StringBuilder();
        // Yields utm_medium=android&utm_term=T&utm_channel=C&utm_content=X from the current
        // DeviceInfo2 values, always in that order.
        utmBuilder.append("utm_medium=android");
        utmBuilder.append("&utm_term=").append(String.valueOf(DeviceInfo2.utmTerm));
        utmBuilder.append("&utm_channel=").append(DeviceInfo2.channel);
        utmBuilder.append("&utm_content=").append(DeviceInfo2.utmContent);
        return utmBuilder.toString();
    }
}
