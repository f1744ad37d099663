package com.meituan.metrics;

/**
 * The launch that the launch defender recorded: its kind (0 until the defender sets it).
 */
public class LaunchRecord {
    public int type;

    public int getType() {
        return type;
    }
}
