package com.meituan.android.privacy.interfaces;

/**
 * The usage-stats service as a privacy-checked wrapper.
 */
public interface UsageStatsProxy {
}
