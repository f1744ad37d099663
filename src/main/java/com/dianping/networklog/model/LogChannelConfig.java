package com.dianping.networklog.model;

/**
 * One log channel: the log type whose lines a writer of its own keeps apart from the common log.
 */
public class LogChannelConfig {

    private final int type;

    public LogChannelConfig(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
