/*
 * Shared helpers for the passport network monitor: URL parsing and keys, timing reports for
 * request and response plugins, and logout handling. An IPassportOperationProvider is found
 * through the service loader and cached. Its token gates tryToLogout, which reports metrics and
 * monitoring through the provider and, when asked, shows login tips. parseUri drops the query
 * string before parsing unless StdMonitorHornUtils disables this, and it reports every failed
 * parse.
 */
package com.meituan.passport.standard.monitor;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.meituan.passport.standard.interfaces.IPassportOperationProvider;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.SafeParser;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InterceptorUtils {
    /**
     * Cached after the first successful lookup; while it is null, each getProvider call queries
     * the service loader again.
     */
    public static IPassportOperationProvider provider;

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty() || collection.size() == 0;
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty() || map.size() == 0;
    }

    private static IPassportOperationProvider getProvider() {
        if (provider != null) {
            return provider;
        }

        List providers = null;
        try {
            // Lookup errors are swallowed. With no registered service the provider stays null, the
            // reporting methods return without doing anything and getProviderTag returns "".
            providers = ServiceMetaLoader.loadServices(IPassportOperationProvider.class, "passport.operation.provider");
        } catch (Exception ignored) {
        }
        if (!CollectionUtils.isEmpty(providers) && providers.size() > 0) {
            // Only the first registered implementation is used.
            provider = (IPassportOperationProvider) providers.get(0);
        }

        return provider;
    }

    private static void reportMonitor(String type,
                                      String url,
                                      int code,
                                      HashMap<String, String> tags) {
        System.currentTimeMillis();
        // Forwards to the provider's logout with the given tags; does nothing without a provider.
        IPassportOperationProvider provider = getProvider();
        if (provider == null) {
            return;
        }
        provider.logout(type, url, code, tags);
    }

    private static void reportError(String type,
                                    String url,
                                    int code,
                                    HashMap<String, String> tags) {
        // Same forwarding as reportMonitor, but to popLoginTips.
        IPassportOperationProvider provider = getProvider();
        if (provider == null) {
            return;
        }
        provider.popLoginTips(type, url, code, tags);
    }


    public static String getProviderTag() {
        IPassportOperationProvider provider = getProvider();

        // An empty string when there is no provider, which makes tryToLogout return early.
        return provider != null ? provider.getToken() : "";
    }

    /**
     * 返回 host + path，解析失败时返回原 url
     */
    public static String getUrlKey(String url) {
        URI parsedUri = parseUri(url);
        return parsedUri == null ? url : parsedUri.getHost() + parsedUri.getPath();
    }

    public static URI parseUri(String urlString) {
        URI uri = null;
        String urlSource = "originalSource";
        String uriString = urlString;
        if (!StdMonitorHornUtils.isDisableBetterCostTime() && !TextUtils.isEmpty(urlString)) {
            //去除?后面的所有参数进行尝试
            int indexOf = urlString.indexOf('?');
            if (indexOf != -1) {
                urlSource = "betterSource";
                uriString = urlString.substring(0, indexOf);
            }
        }

        String exceptionMsg = "-999";
        try {
            uri = new URI(uriString);
        } catch (Throwable e) {
            // A null url makes the URI constructor throw a NullPointerException, so it also ends
            // here and null is returned.
            exceptionMsg = e.getMessage();
        }

        if (uri == null) {
            // Each failed parse is reported with the original url, the source label and the
            // exception message.
            MetricsReporter2.reportRequestUriParseNull(urlString, urlSource, exceptionMsg);
        }
        return uri;
    }

    public static <T> T reportLongLinkCost(T any, long startTime, boolean isSuccess, String tag, long timeMillis) {
        // startTime must come from System.nanoTime; the cost is converted to milliseconds, so
        // 2,500,000 ns gives 2.5.
        long linkCost = System.nanoTime() - startTime;
        String requestType = "短链";
        // A Request argument switches the request-type label; the argument is returned unchanged
        // so the call can wrap an expression.
        if (any instanceof Request) {
            requestType = "长链";
        }
        MetricsReporter2.reportRequestPluginTime("平台网络库", isSuccess, linkCost / 1_000_000.0, requestType, tag, timeMillis);
        return any;
    }

    private static double elapsedMillis(long startNano) {
        return (System.nanoTime() - startNano) / 1_000_000.0;
    }

    public static <T> T reportShortLinkCost(T any, long startTime, String tag, boolean isSuccess) {
        String requestType = "短链";
        // Labels by Response, where reportLongLinkCost checks Request, and likewise returns the
        // argument unchanged.
        if (any instanceof Response) {
            requestType = "长链";
        }
        MetricsReporter2.reportResponsePluginTime("平台网络库", tag, elapsedMillis(startTime), isSuccess, requestType);
        return any;
    }

    /**
     * 尝试登出
     *
     * @param afterRespString       为 "1" 时进行登出
     * @param urlString             请求URL
     * @param responseCodeString    响应码
     * @param responseMessageString 响应的错误信息
     * @return true代表进行了登出
     */
    public static synchronized boolean tryToLogout(String afterRespString, String urlString,
                                                   String responseCodeString, String responseMessageString) {
        // Static and synchronized, so concurrent calls run one at a time; the attempt is logged
        // before any check.
        PassportLogger.logWarning(
                "InterceptorUtils.tryToLogout",
                ",reaction = " + afterRespString + ",url = " + urlString,
                ",errorCode = " + responseCodeString);
        // Without a provider token nothing is reported and false is returned.
        if (TextUtils.isEmpty(InterceptorUtils.getProviderTag()))
            return false;
        // 通过url和错误码上报指标
        MetricsReporter2.reportLogout(
                InterceptorUtils.getUrlKey(urlString),
                responseCodeString,
                responseMessageString);
        //上报监控
        HashMap<String, String> additionInfo = new HashMap<>();
        // The same tag map goes to both the monitor call and the login-tips call.
        additionInfo.put("is_mtcp_logout", "1");
        // A missing or non-numeric response code is reported as -999.
        InterceptorUtils.reportMonitor(
                "com.meituan.passport.standard:networkplugin",
                urlString,
                SafeParser.parseIntOrDefault(responseCodeString, -999),
                additionInfo);

        // Only an afterRespString of exactly "1" shows login tips and returns true; other values
        // still report metrics and monitoring but return false.
        if (TextUtils.equals("1", afterRespString)) {
            InterceptorUtils.reportError(
                    "com.meituan.passport.standard:networkplugin",
                    urlString,
                    SafeParser.parseIntOrDefault(responseCodeString, -999),
                    additionInfo);
            return true;
        }
        return false;
    }

}
