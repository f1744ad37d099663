package com.sankuai.meituan.mtliveqos.common;

/**
 * The reporter that the host registers with QosMonitor; isDebug turns the QoS debug log on.
 */
public interface QosProbe {
    boolean isDebug();
}
