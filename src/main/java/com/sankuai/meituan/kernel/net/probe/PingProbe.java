/*
 * Wraps one native ping run against a host and turns its JSON output into a PingProbeResult, with
 * defaults for count and timeout.
 */
package com.sankuai.meituan.kernel.net.probe;

import android.text.TextUtils;

import com.sankuai.meituan.kernel.net.probe.config.ProbeConfigManager;
import com.sankuai.meituan.kernel.net.probe.result.PingProbeResult;

/**
 * Ping 探测，调用 native 方法对指定目标发起 Ping，探测网络连通性并获取返回结果
 * <p>
 * 参数 count 不大于 0 时默认 2 次，timeout 不大于 0 时默认 4000ms
 */
public class PingProbe {
    public String host;
    public long count;
    public long timeout;

    public PingProbe(String host, long count, long timeout) {
        this.host = host;
        this.count = count <= 0 ? 2 : count;
        this.timeout = timeout <= 0 ? 4000 : timeout;
    }

    /**
     * Returns JSON, and an empty or null value is mapped to an error result.
     */
    private native static String ping(String host, long count, long timeout);

    public final PingProbeResult run() {
        // A null host becomes an empty string before the config check, so the native call and
        // ofError both get a non-null value.
        host = (host != null ? host : "");
        if (!ProbeConfigManager.isProbeEnabled()) {
            return PingProbeResult.UNKNOWN_RESULT;
        }
        String jsonResult = ping(host, count, timeout);
        if (TextUtils.isEmpty(jsonResult)) {
            return PingProbeResult.ofError(host);
        }
        return PingProbeResult.fromJson(jsonResult);
    }
}
