/*
 * Wraps URLConnections so HTTP and HTTPS traffic goes through monitoring wrappers, after a privacy
 * check may mark the connection as blocked or swap it for one opened on a redirect URL. Both
 * public entry points funnel into one private method. That method ensures the metrics singleton is
 * initialized, runs the privacy check, asks the feature router whether monitoring applies, and
 * then picks a wrapper by connection type.
 */
package com.meituan.metrics.traffic.hurl;

import com.meituan.metrics.FeatureRouter;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.MetricsApis;
import com.meituan.privacy.PrivacyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * 包装 URLConnection，用于流量监控及隐私拦截/重定向。
 */
public final class TrafficUrlConnections {

    private static URLConnection wrapConnection(URLConnection urlConnection) {
        Metrics.getInstance().checkInit();
        // A connection that is already an HttpUrlConnectionWrapper is returned as is, so repeated
        // calls do not nest wrappers.
        if (urlConnection instanceof HttpUrlConnectionWrapper) {
            return urlConnection;
        }
        boolean isBlock = false;
        boolean isMonitorFeatureEnabled = false;
        if (PrivacyUtil.isEnabled() && PrivacyUtil.isControlledUrl(urlConnection.getURL())) {
            PrivacyUtil.NetworkResult block = PrivacyUtil.checkNetwork(4, urlConnection.getURL());
            // 2：拦截，1：重定向到 redirectUrl
            if (block.action == 2) {
                isBlock = true;
            } else if (block.action == 1) {
                try {
                    // If opening the redirect URL throws, the original connection is kept and used
                    // without blocking.
                    urlConnection = new URL(block.redirectUrl).openConnection();
                } catch (Throwable throwable) {
                }
            }
        }
        if (FeatureRouter.isEnabled()) {
            isMonitorFeatureEnabled = FeatureRouter.dispatchEvent(MetricsApis.ApiCategory.API, urlConnection.getURL().toString(), null);
        }
        // HTTPS is tested first because HttpsURLConnection extends HttpURLConnection; other
        // connection types come back unwrapped.
        if (urlConnection instanceof HttpsURLConnection) {
            return new HttpsUrlConnectionWrapper((HttpsURLConnection) urlConnection, isBlock, isMonitorFeatureEnabled);
        }
        if (urlConnection instanceof HttpURLConnection) {
            return new HttpUrlConnectionWrapper((HttpURLConnection) urlConnection, isBlock, isMonitorFeatureEnabled);
        }
        return urlConnection;
    }

    public static URLConnection wrap(URLConnection urlConnection) {
        return wrapConnection(urlConnection);
    }

    public static InputStream openStream(URL url) throws IOException {
        return wrapConnection(url.openConnection()).getInputStream();
    }
}
