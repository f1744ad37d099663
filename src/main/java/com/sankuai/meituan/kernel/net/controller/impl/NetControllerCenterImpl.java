/*
 * Answers the common request layer's NetControllerCenterService hooks from the kernel network
 * config. Six of its hooks return a TunnelConfig flag or value directly. getStatistics collects
 * config-gated page-control, short-link, babel/horn and monitor flags into a map for reporting.
 * handleRequest turns an HTTP status, response body and headers into a result code string for
 * monitoring, with DpMonitorUtil supplying the special codes. There is no instance state, so each
 * answer depends only on the arguments and the config at call time.
 */
package com.sankuai.meituan.kernel.net.controller.impl;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.NetControllerCenterService;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.kernel.net.app.AppContext;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.PageControlStats;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;
import com.sankuai.meituan.retrofit2.MediaType;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class NetControllerCenterImpl extends NetControllerCenterService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Map<String, Object> getStatistics(String str, long j, long j2) {
        Object[] objArr = {str, new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7637841)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7637841);
        }
        // PageControlStats needs the application. Without it the method returns null rather than
        // an empty map.
        Application application = AppContext.getApplication();
        if (application == null) {
            return null;
        }
        HashMap hashMap = new HashMap();
        // Each group of keys is added only when its TunnelConfig switch is on. If anything throws,
        // filling stops, but the keys already put are still returned.
        try {
            if (TunnelConfig.isColorReportControlEnabled()) {
                // Page-control values are stored as returned: the last enter time, the threshold
                // time as the leave time, whether control is on, and the enter count.
                hashMap.put("lastEnterPageControlTime", PageControlStats.getInstance(application).getLastTime());
                hashMap.put("lastLeavePageControlTime", PageControlStats.getInstance(application).getThresholdTime());
                hashMap.put("inControl", PageControlStats.getInstance(application).isControlEnabled());
                hashMap.put("enterPageControlTimes", PageControlStats.getInstance(application).getCount());
            }
            if (TunnelConfig.isShortLinkEnabled()) {
                TunnelConfig.ShortLinkConfig shortLinkConfig = TunnelConfig.getShortLinkConfig();
                if (shortLinkConfig != null) {
                    Map<String, Integer> map = shortLinkConfig.queueTypeFeatureMap;
                    if (!(map == null || map.isEmpty())) {
                        // Queue type names are joined with commas in the key set's iteration
                        // order; keys a and b give "a,b". A null or empty map adds no entry.
                        hashMap.put("short_link_control", String.join(",", map.keySet()));
                    }
                }
            }
            if (TunnelConfig.isBabelControlConfigEnabled()) {
                hashMap.put("babel_control", TunnelConfig.isBabelControlEnabled());
                hashMap.put("horn_control", TunnelConfig.isHornControlEnabled());
            }
            if (TunnelConfig.isDpMonitorInterceptorEnabled()) {
                hashMap.put("opt_dp_monitor_inter", "1");
            }
        } catch (Throwable unused) {
        }
        return hashMap;
    }

    @Override
    public final int getOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12740274)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12740274)).intValue();
        }
        // The ordering value is the core API thread priority setting, unchanged.
        return TunnelConfig.getCoreApiThreadPriority();
    }

    @Override
    public final boolean isSupported() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7177358)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7177358)).booleanValue();
        }
        return TunnelConfig.isCoreApiThreadPriorityEnabled();
    }

    @Override
    public final boolean isDebugMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1129437)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1129437)).booleanValue();
        }
        return TunnelConfig.isDpMonitorInterceptorEnabled();
    }

    @Override
    public final String handleRequest(NetRequest netRequest, byte[] bArr, HashMap<String, String> hashMap, HashMap<String, String> hashMap2, int i) {
        boolean z = false;
        int i2;
        int result;
        Object[] objArr = {netRequest, bArr, hashMap, hashMap2, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7718580)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7718580);
        }
        try {
            // A 2xx status (i / 100 == 2, so 204 gives 2) with a null or empty body is replaced by
            // DpMonitorUtil's empty-body code. Any other status passes through. If the lookup
            // throws, the raw status is returned as text.
            if ((bArr == null || bArr.length == 0) && 2 == i / 100) {
                i2 = DpMonitorUtil.getEmptyBodyCode();
            } else {
                i2 = i;
            }
        } catch (Throwable unused) {
            return String.valueOf(i);
        }
        try {
            // Parsing is allowed by default. Only a "parse" header equal to "false", in any case,
            // turns it off; a missing or empty value keeps the default.
            boolean z2 = true;
            int monitorMode;
            if (hashMap != null) {
                String str2 = hashMap.get("parse");
                if (!TextUtils.isEmpty(str2)) {
                    z2 = !str2.equalsIgnoreCase("false");
                }
                if (netRequest != null) {
                    // Crawler-Filter defaults to false when the extra is absent. It is read only
                    // when the header map is present, so a null header map also leaves it false.
                    z = netRequest.getExtra("Crawler-Filter", Boolean.class, Boolean.FALSE).booleanValue();
                }
                monitorMode = DpMonitorUtil.getMonitorMode(hashMap);
            } else {
                // With no request headers, monitor mode defaults to 1, the only mode in which the
                // body is parsed below.
                monitorMode = 1;
            }
            // The test uses i2, the code after empty-body substitution. So if the empty-body code
            // is not itself 2xx, body parsing is skipped and that code falls to the last branch.
            // Response headers must be non-null for parsing.
            if (2 == i2 / 100 && monitorMode == 1 && z2 && hashMap2 != null) {
                String str3 = hashMap2.get("Content-Type");
                MediaType contentType = TextUtils.isEmpty(str3) ? null : MediaType.parse(str3);
                // UTF-8 is used unless Content-Type is present and parses to a media type that
                // names a charset.
                Charset forName = Charset.forName("UTF-8");
                if (!(contentType == null || contentType.charset() == null)) {
                    forName = contentType.charset();
                }
                boolean isBrEnabled = TunnelConfig.isBrEnabled();
                String str4 = hashMap2.get("Content-Encoding");
                // The Brotli code is used only when Brotli is enabled, its business-code flag is
                // off, and Content-Encoding is "br" in any case. Every other combination parses
                // the body, passing the encoding through. Example: Brotli on, flag off, header
                // "BR" leads to getBrotliCode(i2).
                if (TunnelConfig.isBrBusinessCodeEnabled() || !isBrEnabled || str4 == null || !str4.equalsIgnoreCase("br")) {
                    result = DpMonitorUtil.parseBodyCode(bArr, forName, str4);
                } else {
                    result = DpMonitorUtil.getBrotliCode(i2);
                }
            } else if (z && isForbiddenStatus(i, hashMap2)) {
                // Crawler-filtered 403 responses are reported with a dedicated code.
                result = 8900;
            } else {
                // Otherwise the code after empty-body substitution is reported as it is.
                result = i2;
            }
        } catch (Throwable unused2) {
            // A failure here falls back to i2, the substituted code. The first catch returns the
            // raw status i.
            return String.valueOf(i2);
        }
        return String.valueOf(result);
    }

    private static boolean isForbiddenStatus(int i, HashMap<String, String> hashMap) {
        Object[] objArr = {new Integer(i), hashMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11447480)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11447480)).booleanValue();
        } else if (i != 403 || hashMap == null || !".".equalsIgnoreCase(hashMap.get("X-Forbid-Reason"))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean isCacheEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15689353)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15689353)).booleanValue();
        }
        return TunnelConfig.isNetControllerAllowed();
    }

    @Override
    public final boolean isRetryEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5482985)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5482985)).booleanValue();
        }
        return TunnelConfig.isSilentCloseReportEnabled();
    }

    @Override
    public final int getMaxBodySize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2257172)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2257172)).intValue();
        }
        return TunnelConfig.getRequestRecordEvictTime();
    }
}
