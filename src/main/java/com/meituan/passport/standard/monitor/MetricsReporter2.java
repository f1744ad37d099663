/*
 * Sends passport monitoring metrics for logouts, request and response plugin timings, oversized
 * requests, URI parse failures and request/response URLs. Every public method except
 * reportRequestUriParseNull samples first: it draws from the shared random and reports only when
 * the draw falls below a per-100000 rate read from StdMonitorHornUtils. It then passes that same
 * rate, converted by scaleToRatio, along with the tags. The URL reports get their host, path and
 * mtcp version tags through getUrl and buildUrlTags, and put the placeholder "无" in place of any
 * missing value.
 */
package com.meituan.passport.standard.monitor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Headers;

public final class MetricsReporter2 {

    /**
     * Shared by every sampling check; java.util.Random is thread-safe, so concurrent callers can
     * draw from this one instance.
     */
    public static final Random random = new Random();

    public static void reportLogout(String source, String code, String networkType) {
        int logoutRate = StdMonitorHornUtils.getStdLogout();
        // Rates are per 100000, so a rate of 500 passes about 0.5% of calls. A rate of 0 never
        // passes, and 100000 or more always passes because nextInt returns 0 to 99999.
        if (random.nextInt(100000) < logoutRate) {
            Map<String, Object> tags = new HashMap<>();
            tags.put("code", code);
            tags.put("URL", source);
            tags.put("networkType", networkType);
            // Reports a count of 1 per sampled logout, together with the same rate that gated it.
            MetricsReporter.reportWithSampleRate("biz_passport_std_logout", tags, 1,
                    tags, StdMonitorHornUtils.scaleToRatio(logoutRate));
        }
    }

    public static void reportRequestPluginTime(String pluginName, boolean handle,
                                               double costMs, String networkType, String logPoint, long cpuStartMs) {
        // Plugins that handled the request and plugins that passed on it are sampled at separate
        // rates.
        int pluginRate = handle ? StdMonitorHornUtils.getStdRequestHitTime() :
                StdMonitorHornUtils.getStdRequestNotHitTime();
        if (random.nextInt(100000) < pluginRate) {
            Map<String, Object> tags = new HashMap<>();
            tags.put("type", pluginName);
            tags.put("handle", handle);
            tags.put("networkType", networkType);
            tags.put("businessVersion", "1");
            tags.put("logPoint", logPoint);
            double rate = StdMonitorHornUtils.scaleToRatio(pluginRate);
            MetricsReporter.reportWithSampleRate("biz_passport_std_request_plugin_time", tags,
                    costMs, tags, rate);
            // Unless StdMonitorHornUtils disables them, two extra metrics go out with the same
            // tags and ratio.
            if (!StdMonitorHornUtils.isDisableReportTimeV2V3()) {
                MetricsReporter.reportWithSampleRate("biz_passport_std_request_plugin_time_more_than_5", tags,
                        costMs > 5 ? 0 : 1, tags, rate);
                MetricsReporter.reportWithSampleRate("biz_passport_std_request_plugin_cpu_time", tags,
                        (SystemClock.currentThreadTimeMillis() - cpuStartMs), tags, rate);
            }
        }
    }

    public static void reportResponsePluginTime(String pluginName, String logPoint,
                                                double costMs, boolean handle, String networkType) {
        int pluginRate = handle ? StdMonitorHornUtils.getStdResponseHitTime() :
                StdMonitorHornUtils.getStdResponseNotHitTime();
        if (random.nextInt(100000) < pluginRate) {
            Map<String, Object> tags = new HashMap<>();
            tags.put("type", pluginName);
            tags.put("handle", handle);
            tags.put("logPoint", logPoint);
            tags.put("networkType", networkType);
            tags.put("businessVersion", "1");
            MetricsReporter.reportWithSampleRate("biz_passport_std_response_plugin_time", tags,
                    costMs, tags, StdMonitorHornUtils.scaleToRatio(pluginRate));
        }
    }

    public static void reportRequestOversize(int requestSize, String source, String networkType) {
        int oversizeRate = StdMonitorHornUtils.getStdRequestOversize();
        if (random.nextInt(100000) < oversizeRate) {
            Map<String, Object> tags = new HashMap<>();
            // The request size goes under the "code" tag.
            tags.put("code", requestSize);
            tags.put("URL", source);
            tags.put("networkType", networkType);
            MetricsReporter.reportWithSampleRate("biz_passport_std_request_oversize", tags, 1,
                    tags, StdMonitorHornUtils.scaleToRatio(oversizeRate));
        }
    }

    public static void reportRequestUriParseNull(String source, String parseSource, String exception) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("URL", source);
        tags.put("parseNullSource", parseSource);
        tags.put("exceptionMsg", exception);
        // Not sampled, so every call reports a count of 1.
        MetricsReporter.reportRT("biz_passport_std_request_uri_parse_null", tags, 1, tags, false);
    }

    public static void reportRequestUrl(Request request, okhttp3.Request request1, boolean statusFlag, String mtcpVersion) {
        int rate = StdMonitorHornUtils.getStdRequestUrl();
        if (random.nextInt(100000) < rate) {
            String url = getUrl(request, request1);
            Map<String, Object> tags = buildUrlTags(url, mtcpVersion);
            // statusFlag is encoded as 1 or 0. mtcpVersion comes from the caller here, whereas
            // reportResponseUrl reads it from the request headers.
            MetricsReporter.reportRT("biz_passport_std_request_url", tags, statusFlag ? 1 : 0, tags, false);
        }
    }

    public static void reportResponseUrl(Request request, okhttp3.Request request1, boolean statusFlag, String mtcpStatus) {
        int rate = StdMonitorHornUtils.getStdResponseUrl();
        if (random.nextInt(100000) < rate) {
            String mtcpVersion = "无";
            // The nvnetwork request wins when both requests are given; the okhttp request is
            // consulted only when it is null.
            if (request != null) {
                HashMap<String, String> headerMap = request.headers();
                if (headerMap != null) {
                    mtcpVersion = headerMap.get("mtcp-version");
                }
            } else if (request1 != null) {
                Headers headers = request1.headers();
                if (headers != null) {
                    mtcpVersion = headers.get("mtcp-version");
                }
            }
            // Covers a missing header, which leaves mtcpVersion null, as well as an empty one.
            if (TextUtils.isEmpty(mtcpVersion)) {
                mtcpVersion = "无";
            }
            String url = getUrl(request, request1);
            Map<String, Object> tags = buildUrlTags(url, mtcpVersion);
            // A status of "-999" becomes the placeholder; any other value is tagged as given.
            if (TextUtils.equals("-999", mtcpStatus)) {
                tags.put("mtcpStatus", "无");
            } else {
                tags.put("mtcpStatus", mtcpStatus);
            }
            MetricsReporter.reportRT("biz_passport_std_response_url", tags, statusFlag ? 1 : 0, tags, false);
        }
    }

    /**
     * Same precedence as the header lookup: the nvnetwork URL first, then the okhttp URL, else the
     * placeholder.
     */
    private static String getUrl(Request request, okhttp3.Request request1) {
        return (request != null) ? request.url() :
                (request1 != null ? request1.url().toString() : "无");
    }

    private static Map<String, Object> buildUrlTags(String url, String mtcpVersion) {
        Map<String, Object> tags = new HashMap<>();
        String host = "无";
        String path = "无";
        // If parsing yields null, host and path keep the placeholder; the mtcp version is tagged
        // either way.
        URI uri = InterceptorUtils.parseUri(url);
        if (uri != null) {
            host = uri.getHost();
            path = uri.getPath();
        }
        tags.put("host", host);
        tags.put("path", path);
        tags.put("mtcpVersion", mtcpVersion);
        return tags;
    }
}
