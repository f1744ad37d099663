package com.dianping.networklog.model;

/**
 * One log channel: the log type whose lines a writer of its own keeps apart from the common log.
 */
public class LogChannelConfig {

    private final int type;
    /** The channel file's budget and reserved bytes, and whether reserving is on; none unless configured. */
    private int maxSize;
    private long reservedSize;
    private boolean reserveEnabled;

    public LogChannelConfig(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public long getReservedSize() {
        return reservedSize;
    }

    public boolean isReserveEnabled() {
        return reserveEnabled;
    }
}
