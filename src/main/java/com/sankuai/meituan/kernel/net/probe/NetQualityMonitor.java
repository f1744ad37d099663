/*
 * Watches request outcomes reported by NetLogManager and decides when to run a background
 * DNS-plus-ping probe that judges whether the network is weak. onLog counts consecutive successes
 * and failures. Then, under a non-blocking lock and only while no probe runs, it calls startProbe
 * for the first probe, for slow or repeatedly failing requests while not weak, or for fast or
 * repeated successes while weak. doProbe runs on a shared executor, updates NetQualityStore,
 * reports through NetLogManager.setNetInfo and adjusts the back-off timers. A connectivity
 * receiver separately logs network type changes.
 */
package com.sankuai.meituan.kernel.net.probe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.meituan.metrics.traffic.report.NetLogManager;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.meituan.kernel.net.probe.config.ProbeConfigManager;
import com.sankuai.meituan.kernel.net.probe.result.DnsProbeResult;
import com.sankuai.meituan.kernel.net.probe.result.PingProbeResult;
import com.sankuai.meituan.kernel.net.probe.util.AddressUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetQualityMonitor implements NetLogManager.NetLogListener {
    /**
     * Probes run on this pool, so onLog does not wait for a probe to finish.
     */
    public static final Executor executor = Jarvis.newCachedThreadPool("net-probe");
    /**
     * Last network type name seen by the receiver; it is null until the first connectivity
     * broadcast.
     */
    public static volatile String networkState;
    public NetProbe probe;            // 执行探测的netProbe实例
    public ProbeLogger logger;       // 探测日志监听者
    /**
     * Static, so every monitor instance shares it. startProbe sets it and the probe task clears it
     * when it ends.
     */
    public volatile static boolean probing = false; // 是否在执行探测

    // 连续成功、连续失败的请求数
    public AtomicInteger successCount = new AtomicInteger(0);
    public AtomicInteger failureCount = new AtomicInteger(0);
    public volatile long lastEnterTime = 0; // 上次为判断是否进入弱网而探测的时间
    public volatile long lastLeaveTime = 0; // 上次为判断是否离开弱网而探测的时间
    /**
     * Guards the decision to start a probe. onLog only tries it and skips when another thread
     * holds it.
     */
    public final static Lock lock = new ReentrantLock(); // 同步锁
    // 持续处于弱网时，离开弱网探测间隔额外增加的秒数
    public final static Integer[] intervals = {
            0, 60, 120, 180, 300, 480
    };

    /**
     * Static guard, so only the first monitor created with a non-null context registers the
     * connectivity receiver.
     */
    public static volatile boolean receiverRegistered = false;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            NetQualityMonitor.this.refreshNetworkState(context);
        }
    };

    public volatile int intervalIndex = 0;

    public NetQualityMonitor(Context context, NetProbe probe, ProbeLogger listener) {
        this.probe = probe;
        this.logger = listener;
        if (!receiverRegistered && context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.getApplicationContext().registerReceiver(this.receiver, intentFilter);
            receiverRegistered = true;
        }
    }

    @Override
    public final void onLog(Map<String, Object> params, JSONObject httpInfo) {
        String host = null;
        long curTime = System.currentTimeMillis();
        // Only entries that carry a response code are counted, and everything else is ignored.
        if (params == null || !params.containsKey("net_response_code")) {
            return;
        }

        int code = (int) params.get("net_response_code");
        host = (String) params.get("host");

        // Counters are updated before the probing check, so the consecutive tallies keep running
        // while a probe is in flight.
        boolean isSuccess = isHttpSuccess(code);
        if (isSuccess) {
            successCount.incrementAndGet();
            failureCount.set(0);
        } else {
            failureCount.incrementAndGet();
            successCount.set(0);
        }

        if (probing) {
            return;
        }

        ProbeConfigManager.ProbeConfig config = ProbeConfigManager.getConfig();
        if (config == null || !ProbeConfigManager.isProbeEnabled()) {
            return;
        }

        // tryLock lets concurrent callbacks skip instead of queueing behind the thread that may
        // start a probe.
        if (lock.tryLock()) {
            try {
                // Checked again under the lock because a probe may have started between the first
                // check and taking the lock.
                if (probing) {
                    return;
                }
                config = ProbeConfigManager.getConfig();
                boolean isWeakNet = NetQualityStore.isWeakNet();
                // No probe has updated the store yet, so the first logged request triggers a probe
                // with no host.
                if (NetQualityStore.getLastUpdateTime() <= 0) {
                    startProbe(null);
                } else if (isSuccess && httpInfo != null) {
                    try {
                        // Stays -1 when there is no time-to-first-byte, so the good-RTT test below
                        // cannot pass.
                        double httpRTT = -1;
                        if (httpInfo.has("net_ttfb_time")) {
                            httpRTT = httpInfo.getDouble("net_ttfb_time");
                        }
                        // Example: leaveWeaknetInternal 30 with intervalIndex 2 gives (30 + 120) *
                        // 1000 = 150000 ms between leave probes.
                        long leaveWeakNet = (config.leaveWeaknetInternal + intervals[intervalIndex]) * 1000L;
                        // 处于弱网环境时，请求耗时正常或每连续成功4次请求，判断是否恢复正常网络
                        if (isWeakNet && ((curTime - lastLeaveTime >= leaveWeakNet) && ((httpRTT > 0 && httpRTT < config.goodHttpRtt) || successCount.get() % 4 == 0))) {
                            // The success-count test fires at 4, 8, 12 consecutive successes. The
                            // timestamp is set before queueing, so the wait starts now.
                            lastLeaveTime = System.currentTimeMillis();
                            startProbe(host);
                        }
                        // Entering weak state needs a success with TTFB at or above weakHttpRtt
                        // and at least enterWeaknetInternal seconds since the last enter probe.
                        long enterWeakNet = config.enterWeaknetInternal * 1000L;
                        if (!isWeakNet && (curTime - lastEnterTime >= enterWeakNet) && (httpRTT >= config.weakHttpRtt)) {
                            lastEnterTime = System.currentTimeMillis();
                            startProbe(host);
                        }
                    } catch (JSONException e) {
                        logger.log(e.getMessage());
                    }
                } else if (!isSuccess && !isWeakNet && (failureCount.get() / 2 == 1) && failureCount.get() % 2 == 0) {
                    //非弱网环境，连续失败2次开启探测
                    lastEnterTime = System.currentTimeMillis();
                    // failureCount / 2 == 1 with an even count holds only at exactly 2. A third
                    // failure gives 1 but is odd and a fourth gives 2, so longer failure runs do
                    // not trigger again.
                    startProbe(host);
                }
            } finally {
                // Released in finally, so an exception in the checks cannot leave the lock held
                // and stop all later probes.
                lock.unlock();
            }
        }

    }

    private void startProbe(String host) {
        // Set before submitting, so the next callback already sees a probe in progress.
        probing = true;
        // Quality and weak flag are captured before the probe, so doProbe can compare them with
        // the state it produces.
        String networkQuality = NetQualityStore.getNetQuality();
        boolean isWeakNet = NetQualityStore.isWeakNet();
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    ProbeConfigManager.ProbeConfig config = ProbeConfigManager.getConfig();
                    if (config != null) {
                        doProbe(config, host, networkQuality, isWeakNet);
                    }
                } finally {
                    // Cleared after doProbe ends, whether it returns or throws.
                    probing = false;
                }
            }
        });
    }


    /**
     * 执行探测，更新网络质量并上报探测结果
     *
     * @param config   探测配置
     * @param host     触发探测的host
     * @param lastNet  上次的网络质量
     * @param lastWeak 上次是否处于弱网
     */
    private void doProbe(ProbeConfigManager.ProbeConfig config, String host, String lastNet, boolean lastWeak) {
        logger.log("开始探测");
        DnsProbeResult dnsProbeResult;
        final String target;
        // A host name from the triggering request is resolved directly unless useStaticTarget is
        // set. Other address types use the configured DNS target.
        if (!config.useStaticTarget && AddressUtils.getAddressType(host) == AddressUtils.AddressType.HOST) {
            target = host;
        } else {
            target = config.dnsProbeTarget;
        }
        dnsProbeResult = this.probe.resolveDns(target);

        logger.log("DNS探测结果：" + dnsProbeResult.toJson());
        PingProbeResult pingProbeResult;

        // Starts as the configured ping target and is replaced by the first resolved address that
        // passes the stack test below.
        String ipAddress = config.pingProbeTarget;
        if (!config.useStaticTarget && dnsProbeResult.getIpList() != null && !dnsProbeResult.getIpList().isEmpty()) {
            for (String ip : dnsProbeResult.getIpList()) {
                // An IPv4 address is accepted unless getIpStack() is 1, and an IPv6 one unless it
                // is 0. Any other stack value accepts both.
                if ((AddressUtils.getAddressType(ip) == AddressUtils.AddressType.IPv4
                        && dnsProbeResult.getIpStack() != 1) ||
                        (AddressUtils.getAddressType(ip) == AddressUtils.AddressType.IPv6
                                && dnsProbeResult.getIpStack() != 0)) {
                    ipAddress = ip;
                    break;
                }
            }
        }
        pingProbeResult = this.probe.pingHost(ipAddress);
        logger.log("Ping探测结果：" + pingProbeResult.toJson());
        NetQualityStore.setIpStack(dnsProbeResult.getIpStack());
        // The store is updated before nowNet and the weak flag are read, so both reflect this
        // probe.
        NetQualityStore.update(dnsProbeResult, pingProbeResult, config.pingProbeLossRate);
        String nowNet = NetQualityStore.getNetQuality();
        if (!nowNet.equals(lastNet)) {
            logger.log("网络质量由 " + lastNet + " 变更为 " + nowNet);
        }
        reportResult(dnsProbeResult, pingProbeResult);
        boolean nowWeak = NetQualityStore.isWeakNet();
        // Still weak, so the next leave wait grows. Once the index reaches 5 (480 s) it stays
        // there.
        if (lastWeak && nowWeak) {
            if (intervalIndex + 1 < intervals.length) {
                intervalIndex++;
            }
        }
        // Left weak: with lastLeaveTime at 0, a later weak spell can test for recovery without
        // waiting out the old interval.
        if (lastWeak && !nowWeak) {
            lastLeaveTime = 0;
            intervalIndex = 0;
        }
        // Just became weak: with lastEnterTime at 0, the enter check can pass at once after
        // recovery.
        if (!lastWeak && nowWeak) {
            lastEnterTime = 0;
        }
        logger.log("完成探测");
    }

    private void reportResult(DnsProbeResult dnsProbeResult, PingProbeResult pingProbeResult) {
        // LinkedHashMap keeps the keys in insertion order in the reported payload.
        Map<String, Object> netInfo = new LinkedHashMap<>();
        netInfo.put("netIPStack", NetQualityStore.getNetIpStack());
        netInfo.put("netQuality", NetQualityStore.getNetQuality());
        netInfo.put("isWeakNet", NetQualityStore.isWeakNet());
        Map<String, Object> probeInfo = new LinkedHashMap<>();
        netInfo.put("probeInfo", probeInfo);
        probeInfo.put("lastUpdateTime", NetQualityStore.getLastUpdateTime());
        if (dnsProbeResult != null) {
            probeInfo.put("dns_code", dnsProbeResult.getErrorCode());
            probeInfo.put("dns_target", dnsProbeResult.getTarget());
            probeInfo.put("dns_totalTime", dnsProbeResult.getTimestamp());
            probeInfo.put("dns_server", dnsProbeResult.getDnsServer());
            probeInfo.put("dns_server_list", dnsProbeResult.getDnsServerList());
            probeInfo.put("dns_ipList", dnsProbeResult.getIpList());
        }
        if (pingProbeResult != null) {
            probeInfo.put("ping_code", pingProbeResult.getErrorCode());
            probeInfo.put("ping_target", pingProbeResult.getTarget());
            probeInfo.put("ping_totalTime", pingProbeResult.getTimestamp());
            probeInfo.put("ping_times", pingProbeResult.getPingTimes());
            probeInfo.put("ping_lossRate", pingProbeResult.getLossRate());
            probeInfo.put("ping_avgTime", pingProbeResult.getAvgTime());
        }

        NetLogManager.setNetInfo(netInfo);
    }

    /**
     * Counts 100–103, any 2xx, 300–307, 450–460 and three listed negative codes as success. For
     * example, 304 and 455 succeed, while 404 and 500 fail.
     */
    private static boolean isHttpSuccess(int code) {
        return code >= 100 && code <= 103 || code / 100 == 2 || code >= 300 && code <= 307
                || (code >= 450 && code <= 460) || code == -513 || code == -596 || code == -597;
    }

    private void refreshNetworkState(Context context) {
        if (context != null) {
            NetworkUtils.resetCheckTime();
            String newNetworkState = NetQualityMonitor.networkTypeName(NetworkUtils.getNetworkType("netprobe", context));
            // The first broadcast only logs the initial state, and later ones log only real
            // changes.
            if (TextUtils.isEmpty(NetQualityMonitor.networkState)) {
                logger.log("初始网络状态 " + newNetworkState);
            } else if (!networkState.equals(newNetworkState)) {
                logger.log("网络状态由 " + networkState + " 变更为 " + newNetworkState);
            }
            networkState = newNetworkState;
        }
    }

    /**
     * Maps NetworkUtils type codes to display names; unlisted codes give 未知.
     */
    private static String networkTypeName(int networkType) {
        switch (networkType) {
            case -1:
                return "没有网络";
            case 0:
                return "WIFI网络";
            case 1:
                return "wap";
            case 2:
                return "2G网络";
            case 3:
                return "3G网络";
            case 4:
                return "4G网络";
            case 5:
                return "5G网络";
            default:
                return "未知";
        }
    }
}
