package com.meituan.android.common.metricx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

/** The system WebView's package and version, as the crash file names them; "" where there is none. */
public final class WebViewUtils {

    public static String getChromeWebviewVersion(Context context) {
        PackageInfo info = webViewPackage();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getChromePackageName(Context context) {
        PackageInfo info = webViewPackage();
        return info != null ? info.packageName : "";
    }

    private static PackageInfo webViewPackage() {
        try {
            return WebView.getCurrentWebViewPackage();
        } catch (Throwable t) {
            return null;
        }
    }
}
