package com.meituan.msi.provider;

/**
 * Tells the stage a container is in (its start-up stages); a container that gives one has
 * {@link com.meituan.msi.metrics.ApiStageMetrics} collect its API timings.
 */
public interface IContainerStageProvider {
}
