/*
 * Holds the tunnel client's routing, reporting and QUIC transport settings in one process-wide
 * instance reached through getInstance(). Every setting is a volatile field read through its own
 * getter, so each read sees the latest assigned value without locking, but separate getter calls
 * are not one consistent snapshot. Path and host rules are held as sets, except two ordered lists,
 * and start as empty immutable collections, so every membership test on an untouched instance is
 * false. Two static helpers adapt the client to Rx: one emits it to a subscriber, the other maps
 * an error to a response.
 */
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
    /**
     * Created eagerly when the class initializes, so getInstance() never returns null and needs no
     * lock.
     */
    private static final TunnelClient INSTANCE = new TunnelClient();

    /** Told when the tunnels are switched off (close) or on again. */
    public interface TunnelListener {
        void onTunnelSwitch(boolean close);
    }

    /**
     * These two flags are public and have no getter; any caller reads and writes them directly.
     */
    public volatile boolean autoBackgroundMode = true;
    public volatile boolean enableQuicBadNet;
    /**
     * The remaining fields are private and exposed read-only through getters in this class. Being
     * volatile, a value written by one thread is visible to the next read on any other.
     */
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
    /**
     * cipDisabled is the only boolean from catDisabled down to here that starts true; every other
     * one in that run starts false.
     */
    private volatile boolean cipDisabled = true;
    /**
     * Of the numeric defaults, the cellular connect timeout, the queue-wait limit and the QUIC
     * retransmit duration each start at 10000, and the two close delays at 30000, three times as
     * long.
     */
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
    /**
     * Each set starts as Collections.emptySet(), one shared immutable instance: contains() returns
     * false and any add throws UnsupportedOperationException. A rule set is changed by swapping in
     * a new set, not by adding to the default.
     */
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
    /**
     * These two are lists, not sets, so they keep order, may hold duplicates and check membership
     * by scanning. Their empty default is immutable like the sets.
     */
    private volatile List<String> httpsTunnelHosts = Collections.emptyList();
    private volatile List<String> httpOnlyPathSuffixes = Collections.emptyList();
    private volatile boolean quicLogEnabled = false;
    /**
     * 64 * 1024 is 65536 and 1024 * 1024 is 1048576, so the large-body limit is sixteen times the
     * standard and QUIC body limits.
     */
    private volatile int quicMaxBodySize = 64 * 1024;
    private volatile int maxBodySize = 64 * 1024;
    private volatile int largeBodyMaxSize = 1024 * 1024;
    private volatile Set<String> quicPaths = Collections.emptySet();
    private volatile Set<String> quicPathPrefixes = Collections.emptySet();
    private volatile Set<String> largeBodyPaths = Collections.emptySet();
    // QUIC transport settings; the defaults are the QUIC library's own.
    private volatile long quicActiveConnectionIdLimit = 0;
    private volatile boolean quicDisableActiveMigration = false;
    private volatile long quicInitialMaxData = 0;
    private volatile long quicMaxAckDelay = 0;
    private volatile long quicMaxIdleTimeout = 0;
    private volatile long quicInitialMaxStreamDataBidiLocal = 0;
    private volatile long quicInitialMaxStreamsBidi = 0;
    private volatile long quicAckThresh = 0;
    private volatile int quicCcAlgo = 0;
    private volatile long quicInitCwnd = 0;
    private volatile long quicInitialRtt = 0;
    private volatile long quicMaxUdpPayloadSize = 0;
    private volatile int quicUseAdaptiveReorderThreshold = 0;
    private volatile int quicUseAppLimit = 0;
    private volatile int quicUseDynamicSwitchCcAlgo = 0;
    private volatile int quicUseMinRttExpire = 0;
    private volatile int quicMaxWritePktCnt = 0;
    private volatile boolean quicEnableJniOpt = false;
    private volatile boolean quicEnableReportConnectErrno = false;
    private volatile int quicConnectRetryCount = 0;
    private volatile int quicConnectRetryInterval = 0;
    private volatile boolean quicEnableLogSendErrno = false;
    private volatile boolean quicEnableReportConnectTrace = false;
    private volatile boolean quicEnableWriteLog = false;
    private volatile int quicCwndInitOpen = 0;
    private volatile int quicPtoRatio = 0;
    private volatile int quicDisableClearCid = 0;
    /**
     * quicServerAbtest and quicThreadPoolSize are the only transport ints after the QUIC settings
     * comment that start at 1 rather than 0.
     */
    private volatile int quicServerAbtest = 1;
    private volatile boolean quicEnableFreeEcc = false;
    private volatile int quicPskInterval = 0;
    private volatile int quicKeepAliveInterval = 0;
    private volatile int quicSocketRetryCount = 0;
    /**
     * The two string settings in this group start empty rather than null, so a caller can test
     * them without a null check.
     */
    private volatile String quicSocketRetryErrno = "";
    private volatile String quicAbtestIndex = "";
    private volatile boolean quicSwitchSocketCb = false;
    private volatile int quicLoopNum = 0;
    private volatile boolean quicImplV2Enabled = false;
    private volatile boolean quicClientV2Enabled = false;
    private volatile int quicThreadPoolSize = 1;
    private volatile int quicSwitch2002 = 0;
    private volatile int quicSwitch2003 = 0;
    private volatile int quicSwitch2005 = 0;
    private volatile int quicSwitch2006 = 0;
    private volatile int quicSwitch2007 = 0;
    private volatile int quicSwitch2008 = 0;
    private volatile int quicSwitch2009 = 0;
    private volatile int quicSwitch2120 = 0;
    private volatile int quicSwitch2300 = 0;

    /**
     * Private, so the static INSTANCE is the only instance this class makes.
     */
    private TunnelClient() {
    }

    public static TunnelClient getInstance() {
        return INSTANCE;
    }

    /**
     * Never returns null on a fresh instance, since the field starts as an empty string.
     */
    public String getAbTag() {
        return abTag;
    }

    /**
     * Returns the same field as quicMinSdkVersion() below; the two getters are interchangeable.
     */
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

    /**
     * On a fresh instance, the boolean getters from here down to isCipDisabled all return false,
     * except isCipDisabled, which returns true.
     */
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

    /**
     * cellularCloseDelay and getCloseTunnelDelay return separate fields with the same default, so
     * a change to one leaves the other as it was.
     */
    public long cellularCloseDelay() {
        return cellularCloseDelay;
    }

    public long getCloseTunnelDelay() {
        return closeTunnelDelay;
    }

    /**
     * Set getters return the held set itself, not a copy; while it is still the empty default,
     * callers can't modify it.
     */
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

    /**
     * failOverPaths, failOverPathPrefixes and noFailOverPaths are three independent sets. No
     * getter here combines them, so a caller must decide how they interact.
     */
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

    /**
     * QUIC path rules come as four separate sets: exact and prefix sets for both quicPaths and
     * quicBlackPaths. Nothing here resolves a path that is listed in more than one.
     */
    public Set<String> getQuicPaths() {
        return quicPaths;
    }

    public Set<String> getQuicPathPrefixes() {
        return quicPathPrefixes;
    }

    public boolean isQuicLogEnabled() {
        return quicLogEnabled;
    }

    public int getQuicMaxBodySize() {
        return quicMaxBodySize;
    }

    public int getMaxBodySize() {
        return maxBodySize;
    }

    public Set<String> getLargeBodyPaths() {
        return largeBodyPaths;
    }

    public int getLargeBodyMaxSize() {
        return largeBodyMaxSize;
    }

    /**
     * Each QUIC transport getter returns its field unchanged with no range check, so a caller
     * passing it on receives exactly the stored value.
     */
    public long quicActiveConnectionIdLimit() {
        return quicActiveConnectionIdLimit;
    }

    public boolean quicDisableActiveMigration() {
        return quicDisableActiveMigration;
    }

    public long quicInitialMaxData() {
        return quicInitialMaxData;
    }

    public long quicMaxAckDelay() {
        return quicMaxAckDelay;
    }

    public long quicMaxIdleTimeout() {
        return quicMaxIdleTimeout;
    }

    public long quicInitialMaxStreamDataBidiLocal() {
        return quicInitialMaxStreamDataBidiLocal;
    }

    public long quicInitialMaxStreamsBidi() {
        return quicInitialMaxStreamsBidi;
    }

    public long quicAckThresh() {
        return quicAckThresh;
    }

    public int quicCcAlgo() {
        return quicCcAlgo;
    }

    public long quicInitCwnd() {
        return quicInitCwnd;
    }

    public long quicInitialRtt() {
        return quicInitialRtt;
    }

    public long quicMaxUdpPayloadSize() {
        return quicMaxUdpPayloadSize;
    }

    public int quicUseAdaptiveReorderThreshold() {
        return quicUseAdaptiveReorderThreshold;
    }

    public int quicUseAppLimit() {
        return quicUseAppLimit;
    }

    public int quicUseDynamicSwitchCcAlgo() {
        return quicUseDynamicSwitchCcAlgo;
    }

    public int quicUseMinRttExpire() {
        return quicUseMinRttExpire;
    }

    public int quicMaxWritePktCnt() {
        return quicMaxWritePktCnt;
    }

    public boolean quicEnableJniOpt() {
        return quicEnableJniOpt;
    }

    public boolean quicEnableReportConnectErrno() {
        return quicEnableReportConnectErrno;
    }

    public int quicConnectRetryCount() {
        return quicConnectRetryCount;
    }

    public int quicConnectRetryInterval() {
        return quicConnectRetryInterval;
    }

    public boolean quicEnableLogSendErrno() {
        return quicEnableLogSendErrno;
    }

    public boolean quicEnableReportConnectTrace() {
        return quicEnableReportConnectTrace;
    }

    public boolean quicEnableWriteLog() {
        return quicEnableWriteLog;
    }

    public int quicCwndInitOpen() {
        return quicCwndInitOpen;
    }

    public int quicPtoRatio() {
        return quicPtoRatio;
    }

    public int quicDisableClearCid() {
        return quicDisableClearCid;
    }

    public int quicServerAbtest() {
        return quicServerAbtest;
    }

    public boolean quicEnableFreeEcc() {
        return quicEnableFreeEcc;
    }

    public int quicPskInterval() {
        return quicPskInterval;
    }

    public int quicKeepAliveInterval() {
        return quicKeepAliveInterval;
    }

    public int quicSocketRetryCount() {
        return quicSocketRetryCount;
    }

    public String quicSocketRetryErrno() {
        return quicSocketRetryErrno;
    }

    public String quicAbtestIndex() {
        return quicAbtestIndex;
    }

    public boolean quicSwitchSocketCb() {
        return quicSwitchSocketCb;
    }

    public int quicLoopNum() {
        return quicLoopNum;
    }

    public boolean quicImplV2Enabled() {
        return quicImplV2Enabled;
    }

    public boolean quicClientV2Enabled() {
        return quicClientV2Enabled;
    }

    public int quicThreadPoolSize() {
        return quicThreadPoolSize;
    }

    /**
     * Each numbered switch getter returns only its own int field, and all of them are 0 on a fresh
     * instance.
     */
    public int quicSwitch2002() {
        return quicSwitch2002;
    }

    public int quicSwitch2003() {
        return quicSwitch2003;
    }

    public int quicSwitch2005() {
        return quicSwitch2005;
    }

    public int quicSwitch2006() {
        return quicSwitch2006;
    }

    public int quicSwitch2007() {
        return quicSwitch2007;
    }

    public int quicSwitch2008() {
        return quicSwitch2008;
    }

    public int quicSwitch2009() {
        return quicSwitch2009;
    }

    public int quicSwitch2120() {
        return quicSwitch2120;
    }

    public int quicSwitch2300() {
        return quicSwitch2300;
    }
}
