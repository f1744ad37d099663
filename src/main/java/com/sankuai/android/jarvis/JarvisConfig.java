package com.sankuai.android.jarvis;

/**
 * Settings handed to Jarvis.init: the size of the shared pool and the config of executors made
 * without one.
 */
public class JarvisConfig {
    public int poolSize = Math.max(2, Runtime.getRuntime().availableProcessors());

    /**
     * Null leaves such executors' threads at normal priority.
     */
    public ExecutorConfig getDefaultExecutorConfig() {
        return null;
    }
}
