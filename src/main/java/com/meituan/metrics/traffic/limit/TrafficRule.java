/*
 * One link of a rule chain; handle reports whether it fired.
 */
package com.meituan.metrics.traffic.limit;

public interface TrafficRule {
    public boolean handle(TrafficContext ctx);
}
