/*
 * Settings that each FaultMonitor reads on every recorded call; a fault triggers only when the
 * request-count, fail-rate and consecutive-failure thresholds all pass together.
 */
package com.meituan.met.mercury.load.fault;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 故障检测配置class
 */
public class FaultMonitorConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enable;      // 是否启用故障检测
    public int windowSeconds;   // 统计窗口大小（秒）
    public double failRateThreshold;    // 失败率阈值
    public int minRequestCount; // 触发最小请求数
    public int consecutiveFailThreshold;    // 连续失败次数阈值
    public double reportSample; // 上报采样
}
