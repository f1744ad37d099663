package com.dianping.nvnetwork;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import rx.Subscriber;

/**
 * The tunnel client's settings (which hosts and paths may use the long-lived tunnels, QUIC and
 * reporting switches) and the listener type told when the tunnels open or close. Until a config sets
 * them, the tunnels are off and every request goes over HTTP.
 */
public final class TunnelClient {
    private static final TunnelClient INSTANCE = new TunnelClient();

    /** Told when the tunnels are switched off (close) or on again. */
    public interface TunnelListener {
        void onTunnelSwitch(boolean close);
    }

    public volatile boolean autoBackgroundMode = true;
    public volatile boolean enableQuicBadNet;
    private volatile String abTag = "";
    private volatile boolean catDisabled = false;
    private volatile boolean netQualityReportEnabled = false;
    private volatile boolean nonWifiTunnelEnabled = false;
    private volatile boolean quicWithTcpRttEnabled = false;
    private volatile boolean reportEnabled = false;
    private volatile boolean zeroRttEnabled = false;
    private volatile boolean quicEnable0Rtt = false;
    private volatile boolean quicEnabledOnOtherNetwork = false;
    private volatile boolean quicEnabledOnWifi = false;
    private volatile boolean quicPreconnectEnabled = false;
    private volatile boolean useTunnelUpperBound = false;
    private volatile boolean httpsTunnelEnabled = false;
    private volatile boolean httpsTunnelDegraded = false;
    private volatile boolean cipDisabled = true;
    private volatile int cellularConnectTimeout = 10000;
    private volatile int ipReportLimit = 3;
    private volatile int maxQueueWaitTime = 10000;
    private volatile int metricsSampleRate = 0;
    private volatile int schedulerInterval = 100;
    private volatile int schedulerMaxEmptyPolls = 50;
    private volatile int quicMaxRetransmitDuration = 10000;
    private volatile int quicMinSdkVersion = 23;
    private volatile int tunnelType = 0;
    private volatile long cellularCloseDelay = 30000L;
    private volatile long closeTunnelDelay = 30000L;
    private volatile Set<String> abTestProcesses = Collections.emptySet();
    private volatile Set<String> nonWifiHttpsHosts = Collections.emptySet();
    private volatile Set<String> quicBlackPathPrefixes = Collections.emptySet();
    private volatile Set<String> quicBlackPaths = Collections.emptySet();
    private volatile Set<String> tagPaths = Collections.emptySet();
    private volatile Set<String> refusedPaths = Collections.emptySet();
    private volatile Set<String> tcpOnlyPaths = Collections.emptySet();
    private volatile Set<String> failOverPaths = Collections.emptySet();
    private volatile Set<String> failOverPathPrefixes = Collections.emptySet();
    private volatile Set<String> noFailOverPaths = Collections.emptySet();
    private volatile Set<String> nonWifiTunnelHosts = Collections.emptySet();
    private volatile Set<String> httpPaths = Collections.emptySet();
    private volatile Set<String> cipPaths = Collections.emptySet();
    private volatile List<String> httpsTunnelHosts = Collections.emptyList();
    private volatile List<String> httpOnlyPathSuffixes = Collections.emptyList();

    private TunnelClient() {
    }

    public static TunnelClient getInstance() {
        return INSTANCE;
    }

    public String getAbTag() {
        return abTag;
    }

    public int getQuicMinSdkVersion() {
        return quicMinSdkVersion;
    }

    /** Emits the client itself once, then completes. */
    static void onSubscribe(TunnelClient client, Subscriber subscriber) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(client);
            subscriber.onCompleted();
        }
    }

    /** Turns an Rx error into an error response. */
    static Response mapError(TunnelClient client, Throwable error) {
        return new Response.Builder().statusCode(-170).error(error).build();
    }

    public boolean isCatDisabled() {
        return catDisabled;
    }

    public boolean isNetQualityReportEnabled() {
        return netQualityReportEnabled;
    }

    public boolean isNonWifiTunnelEnabled() {
        return nonWifiTunnelEnabled;
    }

    public boolean isQuicWithTcpRttEnabled() {
        return quicWithTcpRttEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public boolean isZeroRttEnabled() {
        return zeroRttEnabled;
    }

    public boolean quicEnable0Rtt() {
        return quicEnable0Rtt;
    }

    public boolean quicEnabledOnOtherNetwork() {
        return quicEnabledOnOtherNetwork;
    }

    public boolean quicEnabledOnWifi() {
        return quicEnabledOnWifi;
    }

    public boolean quicPreconnectEnabled() {
        return quicPreconnectEnabled;
    }

    public boolean useTunnelUpperBound() {
        return useTunnelUpperBound;
    }

    public boolean isHttpsTunnelEnabled() {
        return httpsTunnelEnabled;
    }

    public boolean isHttpsTunnelDegraded() {
        return httpsTunnelDegraded;
    }

    public boolean isCipDisabled() {
        return cipDisabled;
    }

    public int cellularConnectTimeout() {
        return cellularConnectTimeout;
    }

    public int getIpReportLimit() {
        return ipReportLimit;
    }

    public int getMaxQueueWaitTime() {
        return maxQueueWaitTime;
    }

    public int getMetricsSampleRate() {
        return metricsSampleRate;
    }

    public int getSchedulerInterval() {
        return schedulerInterval;
    }

    public int getSchedulerMaxEmptyPolls() {
        return schedulerMaxEmptyPolls;
    }

    public int quicMaxRetransmitDuration() {
        return quicMaxRetransmitDuration;
    }

    public int quicMinSdkVersion() {
        return quicMinSdkVersion;
    }

    public int getTunnelType() {
        return tunnelType;
    }

    public long cellularCloseDelay() {
        return cellularCloseDelay;
    }

    public long getCloseTunnelDelay() {
        return closeTunnelDelay;
    }

    public Set<String> getAbTestProcesses() {
        return abTestProcesses;
    }

    public Set<String> getNonWifiHttpsHosts() {
        return nonWifiHttpsHosts;
    }

    public Set<String> getQuicBlackPathPrefixes() {
        return quicBlackPathPrefixes;
    }

    public Set<String> getQuicBlackPaths() {
        return quicBlackPaths;
    }

    public Set<String> getTagPaths() {
        return tagPaths;
    }

    public Set<String> getRefusedPaths() {
        return refusedPaths;
    }

    public Set<String> getTcpOnlyPaths() {
        return tcpOnlyPaths;
    }

    public Set<String> getFailOverPaths() {
        return failOverPaths;
    }

    public Set<String> getFailOverPathPrefixes() {
        return failOverPathPrefixes;
    }

    public Set<String> getNoFailOverPaths() {
        return noFailOverPaths;
    }

    public Set<String> getNonWifiTunnelHosts() {
        return nonWifiTunnelHosts;
    }

    public Set<String> getHttpPaths() {
        return httpPaths;
    }

    public Set<String> getCipPaths() {
        return cipPaths;
    }

    public List<String> getHttpsTunnelHosts() {
        return httpsTunnelHosts;
    }

    public List<String> getHttpOnlyPathSuffixes() {
        return httpOnlyPathSuffixes;
    }
}
