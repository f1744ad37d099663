package com.sankuai.meituan.mtliveqos.common;

/**
 * Hears what a QoS report became: the name-value pairs that were sent, or why none were.
 */
public interface QosListener {
    void onReported(String nvpairs);

    void onDropped(String nvpairs, String reason);
}
