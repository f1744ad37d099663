/*
 * Front end for on-demand DNS and ping probes that also sets up passive monitoring. Building an
 * instance starts the probe config manager and registers a new NetQualityMonitor with
 * NetLogManager, so each build adds another log listener. resolveDns and pingHost read timeouts
 * and counts from the current config and hand them to one-shot DnsProbe and PingProbe objects.
 */
package com.sankuai.meituan.kernel.net.probe;

import android.content.Context;

import com.meituan.metrics.traffic.report.NetLogManager;
import com.sankuai.meituan.kernel.net.probe.config.ProbeConfigManager;
import com.sankuai.meituan.kernel.net.probe.result.DnsProbeResult;
import com.sankuai.meituan.kernel.net.probe.result.PingProbeResult;

/**
 * 网络探测入口：
 * 一是主动式网络探测，对指定的 Host 或 IP 进行 DNS 探测和 Ping 探测；
 * 二是被动式网络探测，监听网络请求日志，根据请求结果和耗时自动触发探测，判断是否处于弱网并上报探测结果。
 */
public final class NetProbe {

    public Context context;
    public ProbeLogger listener;

    private NetProbe(Context ctx, ProbeLogger listener) {
        this.context = ctx;
        this.listener = listener;
        ProbeConfigManager.start(ctx, listener);
        NetLogManager.addListener(new NetQualityMonitor(ctx, this, listener));
    }

    public static final class Builder {
        public ProbeLogger listener;

        public final Builder setListener(ProbeLogger listener) {
            this.listener = listener;
            return this;
        }

        public final NetProbe build(Context ctx) {
            if (this.listener == null) {
                // Without an explicit logger, messages go to the console logger.
                this.listener = ProbeLogger.DEFAULT;
            }
            return new NetProbe(ctx, this.listener);
        }
    }

    public final DnsProbeResult resolveDns(String host) {
        if (!ProbeConfigManager.isProbeEnabled()) {
            return DnsProbeResult.UNKNOWN_RESULT;
        }
        ProbeConfigManager.ProbeConfig config = ProbeConfigManager.getConfig();
        // A missing config yields 0, which DnsProbe replaces with its 3000 ms default.
        long timeout = config != null ? config.dnsProbeTimeout : 0;
        return new DnsProbe(host, timeout, context).resolve();
    }

    public final PingProbeResult pingHost(String host) {
        if (!ProbeConfigManager.isProbeEnabled()) {
            return PingProbeResult.UNKNOWN_RESULT;
        }
        ProbeConfigManager.ProbeConfig config = ProbeConfigManager.getConfig();
        // Zeros from a missing config become PingProbe's defaults of 2 pings and 4000 ms.
        long times = config != null ? config.pingProbeTimes : 0;
        long timeout = config != null ? config.pingProbeTimeout : 0;
        return new PingProbe(host, times, timeout).run();
    }
}
