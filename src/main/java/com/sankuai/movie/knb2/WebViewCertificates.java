/*
 * Returns the X.509 certificate of the page a WebView has loaded, or null when it cannot.
 * getWebViewCertificate rejects a null view and API levels below 29, then reads the WebView's
 * SslCertificate and converts it, printing and swallowing any exception.
 */
package com.sankuai.movie.knb2;

import android.net.http.SslCertificate;
import android.os.Build;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.cert.X509Certificate;

/**
 * 获取 WebView 证书
 */
public final class WebViewCertificates {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取 WebView 当前加载页面的 X509 证书，低于 API 29 或出错时返回 null
     */
    public static X509Certificate getWebViewCertificate(WebView webView) {
        if (PatchProxy.isSupport(new Object[]{webView}, null, changeQuickRedirect, 13382784)) {
            return (X509Certificate) PatchProxy.accessDispatch(new Object[]{webView}, null, changeQuickRedirect, 13382784);
        }
        if (webView == null) {
            return null;
        }

        // SslCertificate.getX509Certificate exists only from API 29, so older devices get null
        // instead of calling it.
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }

        X509Certificate sslCertificate = null;
        try {
            SslCertificate androidSslCertificate = webView.getCertificate();
            // getCertificate gives null for a page without a TLS certificate, such as plain http,
            // and the result then stays null.
            if (androidSslCertificate != null) {
                sslCertificate = androidSslCertificate.getX509Certificate();  // getX509Certificate() 需要 API 29
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslCertificate;
    }
}
