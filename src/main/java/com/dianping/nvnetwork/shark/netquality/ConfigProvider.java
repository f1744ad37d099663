package com.dianping.nvnetwork.shark.netquality;

import android.content.Context;

import com.dianping.nvnetwork.shark.longlink.ChannelController;
import com.dianping.nvnetwork.shark.longlink.NetworkQualityEvaluator;
import com.dianping.nvnetwork.shark.store.SampleStore;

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

    /**
     * Whether the TCP round trip measured for the host's link has reached the configured QUIC
     * threshold (NetMonitor.tcpRttQuicThreshold); before any sample is measured it has not.
     */
    public boolean isTcpRttGood(String host) {
        SampleStats stats = SampleStore.getInstance().getPrimary();
        return stats != null && stats.tcpRtt >= 0 && stats.tcpRtt >= SharkConfig.getInstance().tcpRttQuicMin;
    }
}
