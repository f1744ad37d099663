package com.dianping.sdk.pike;

/**
 * Process-wide settings of the long link that its parts read on use: the send window and
 * timing of the flow control, the compression of packets and where the load balancer is asked
 * for entry points.
 */
public final class PikeConfig2 {
    public static int defaultMaxWindow = 100;
    public static int defaultWindow = 10;
    public static int defaultInterval = 1000;
    public static long defaultTimeout = 10000L;
    /** 5 compresses packets with gzip; 0 sends them as they are. */
    public static int compressType = 0;
    public static boolean ipv6Enabled = false;
    public static int lbIntervalSeconds = 300;
    public static String lbUrl = "";
    public static String labLbUrl = "";
    public static boolean labEnabled = false;
    public static int trackerConfig = 0;

    private PikeConfig2() {
    }

    public static boolean isLabEnabled() {
        return labEnabled;
    }

    public static String getLabLbUrl() {
        return labLbUrl;
    }
}
