package com.meituan.metrics.sampler;

/**
 * The type of the receivers of the memory sampler's page lifecycle; the page metric sink extends it.
 */
public interface MemoryLifecycleListener {
}
