package com.dianping.nvnetwork.shark.netstatus;

/**
 * Media network quality bands that MediaNetStatusManager derives from the TCP RTT.
 */
public enum MediaStatus {
    UnKnown,
    OFFLINE,
    GOOD,
    MODERATE,
    POOR,
    BAD,
    VeryBAD
}
