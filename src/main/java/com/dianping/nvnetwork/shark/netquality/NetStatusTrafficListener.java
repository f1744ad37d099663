/*
 * Receives NetLogManager request logs and passes HTTP RTT and response codes from non-shark
 * tunnels to the ConfigProvider. onLog filters first: monitoring must be on. Under V2, only hosts
 * in the TTFB domain set pass, or GET requests when idempotent-only is set. The RTT comes from
 * net_http_rtt_time under V2, and only when HTTP RTT is enabled, or from net_ttfb_time otherwise.
 */
package com.dianping.nvnetwork.shark.netquality;

import android.text.TextUtils;

import com.dianping.nvnetwork.shark.monitor.NetMonitor;
import com.meituan.metrics.traffic.report.NetLogManager;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 监听Traffic输出的网络级别日志
 * 记录http rtt和response code
 */
public final class NetStatusTrafficListener implements NetLogManager.NetLogListener {

    public ConfigProvider registry;

    public NetStatusTrafficListener(final ConfigProvider registry) {
        this.registry = registry;
    }

    @Override
    public final void onLog(final Map<String, Object> resultMap, JSONObject extraJS) {
        if (!SharkConfig.getInstance().isMonitorEnabled()) {
            return;
        }
        // Entries without a network_tunnel key are ignored, as are shark ones.
        if (resultMap != null && resultMap.containsKey("network_tunnel")
                && !"shark".equals(resultMap.get("network_tunnel"))) {
            boolean enableV2 = SharkConfig.getInstance().isEnableV2();
            boolean isRecordTTFB = true;
            if (enableV2) {
                isRecordTTFB = false;
                if (resultMap.get("host") != null) {
                    String host = (String) resultMap.get("host");
                    Set<String> ttfbHosts = SharkConfig.getInstance().getTtfbDomainsOnly();
                    if (ttfbHosts != null && ttfbHosts.contains(host)) {
                        isRecordTTFB = true;
                    }
                }
                // Reached only for a host outside the TTFB set. Idempotent-only then lets a GET
                // through in any letter case; with idempotent-only off the request stays excluded.
                if (!isRecordTTFB && SharkConfig.getInstance().isIdempotentOnly()) {
                    String method = (String) resultMap.get("method");
                    if (!TextUtils.isEmpty(method) && "GET".equalsIgnoreCase(method)) {
                        isRecordTTFB = true;
                    } else {
                        isRecordTTFB = false;
                    }
                }
            }
            // An excluded request also skips the response-code record below.
            if (!isRecordTTFB) {
                return;
            }
            if (extraJS != null) {
                try {
                    // A missing url becomes the empty string; a parse or cast failure in this
                    // block is logged, and the response code is still recorded afterward.
                    String url = resultMap.get("url") == null ? "" : (String) resultMap.get("url");
                    if (enableV2) {
                        if (SharkConfig.getInstance().isHttpRttEnable()) {
                            if (extraJS.has("net_http_rtt_time")) {
                                registry.recordHttpRtt(url, extraJS.getDouble("net_http_rtt_time"));
                            }
                        }
                    } else {
                        if (extraJS.has("net_ttfb_time")) {
                            registry.recordHttpRtt(url, extraJS.getDouble("net_ttfb_time"));
                        }
                    }
                } catch (final Exception e) {
                    NetMonitor.log(e);
                }
            }
            if (resultMap.containsKey("host") && resultMap.containsKey("net_response_code")) {
                String host = (String) resultMap.get("host");
                // Unboxes the value, so it must be an Integer; this step lies outside the try
                // above.
                int code = (int) resultMap.get("net_response_code");
                registry.recordResponseCode(host, code);
            }
        }
    }
}
