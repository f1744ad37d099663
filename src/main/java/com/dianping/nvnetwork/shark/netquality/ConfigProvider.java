package com.dianping.nvnetwork.shark.netquality;

import android.content.Context;

import com.dianping.nvnetwork.shark.longlink.ChannelController;
import com.dianping.nvnetwork.shark.longlink.NetworkQualityEvaluator;
import com.dianping.nvnetwork.shark.shortlink.ShortLinkQualityMonitor;
import com.dianping.nvnetwork.shark.store.SampleStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The measured link quality as the request router asks about it.
 */
public final class ConfigProvider {
    private static volatile ConfigProvider instance;

    public final Context context;

    /** The long link's channel, once one is open; null before. */
    public volatile ChannelController channelController;

    /** The passive HTTP ping, once one is set up; null before. */
    public volatile Pinger pinger;

    /** The last HTTP status code that each host answered over the short link. */
    public final Map<String, Integer> responseCodes = new ConcurrentHashMap<>();

    private ConfigProvider(Context context) {
        this.context = context;
    }

    public static ConfigProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigProvider.class) {
                if (instance == null) {
                    instance = new ConfigProvider(context);
                }
            }
        }
        return instance;
    }

    public ChannelController getChannelController() {
        return channelController;
    }

    public Pinger getPinger() {
        return pinger;
    }

    /** A downstream throughput measured by the traffic monitor, handed to the link's evaluation. */
    public static void reportDownstreamKbps(double kbps) {
        NetworkQualityEvaluator.getInstance().recordThroughput(kbps);
    }

    /** A short-link request's HTTP round trip (or TTFB), a sample of the short link's quality. */
    public void recordHttpRtt(String url, double rtt) {
        ShortLinkQualityMonitor.getInstance().recordSample(url, rtt);
    }

    public void recordResponseCode(String host, int code) {
        responseCodes.put(host, code);
    }

    /**
     * Whether the TCP round trip measured for the host's link has reached the configured QUIC
     * threshold (NetMonitor.tcpRttQuicThreshold); before any sample is measured it has not.
     */
    public boolean isTcpRttGood(String host) {
        SampleStats stats = SampleStore.getInstance().getPrimary();
        return stats != null && stats.tcpRtt >= 0 && stats.tcpRtt >= SharkConfig.getInstance().tcpRttQuicMin;
    }
}
