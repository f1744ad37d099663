/*
 * Forwards static WebView calls through a shared INSTANCE and guards the ones that need newer API
 * levels: below the required level, getters return null and actions do nothing.
 * getCurrentWebViewPackage instead goes through PrivacyApiHelper.getCachedData with a loader whose
 * needsLoad always returns true and which builds a PackageInfo itself rather than asking WebView.
 */
package com.sankuai.movie.privacy.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.sankuai.movie.privacy.PrivacyApiHelper;

import java.util.List;

/**
 * WebView 隐私接口加固
 *
 */
public final class WebViewAccessor {
    public static final WebViewAccessor INSTANCE = new WebViewAccessor();

    public void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public Uri getSafeBrowsingPrivacyPolicyUrl() {
        // getSafeBrowsingPrivacyPolicyUrl needs API 27 (O_MR1), so older devices get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            return WebView.getSafeBrowsingPrivacyPolicyUrl();
        }
        return null;
    }

    public void setSafeBrowsingWhitelist(List<String> hosts, ValueCallback<Boolean> callback) {
        // Below API 27 the allowlist is not set and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WebView.setSafeBrowsingWhitelist(hosts, callback);
        }
    }

    public void disableWebView() {
        // disableWebView needs API 28 (P), so below that the call is skipped.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.disableWebView();
        }
    }

    public void enableSlowWholeDocumentDraw() {
        WebView.enableSlowWholeDocumentDraw();
    }

    public void clearClientCertPreferences(Runnable onCleared) {
        WebView.clearClientCertPreferences(onCleared);
    }

    public PackageInfo getCurrentWebViewPackage() {
        String PRI_KEY = "sys_privacy_CurrentWebViewPackage";
        // The loader never queries the device. On API 26 and up it returns a new, empty
        // PackageInfo, and below that it returns null. Its needsLoad returns true for any cached
        // data, and -1 is passed here unconditionally.
        return PrivacyApiHelper.getCachedData(
                PRI_KEY, -1,
                false, PackageInfo.class,
                new PrivacyApiHelper.PrivacyDataLoader() {
                    @Override
                    public Object load() {
                        return createPackageInfo();
                    }

                    private PackageInfo createPackageInfo() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            return new PackageInfo();
                        }
                        return null;
                    }

                    @Override
                    public boolean needsLoad(PrivacyApiHelper.PrivacyData privacyData) {
                        return true;
                    }
                });
    }

    public void startSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
        // Below API 27 Safe Browsing is not started and the callback never fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WebView.startSafeBrowsing(context, callback);
        }
    }

    public String findAddress(String addr) {
        return  WebView.findAddress(addr);
    }

    public ClassLoader getWebViewClassLoader() {
        // API 28 and up only, otherwise null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return WebView.getWebViewClassLoader();
        }
        return null;
    }
}
