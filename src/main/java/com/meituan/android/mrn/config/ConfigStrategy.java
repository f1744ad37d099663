/*
 * Empty interface for the strategy returned by StrategyHolder and ConfigManager2.getStrategy.
 */
package com.meituan.android.mrn.config;

public interface ConfigStrategy {
}
