/*
 * Holds one thread priority, which ThreadPoolProxy's thread factory sets on each thread it names;
 * the no-argument form uses normal priority.
 */
package com.sankuai.android.jarvis;

/**
 * Priority that a named executor's threads run at.
 */
public class ExecutorConfig {
    public static final ExecutorConfig PRIORITY_LOW = new ExecutorConfig(Thread.MIN_PRIORITY);
    public static final ExecutorConfig PRIORITY_HIGH = new ExecutorConfig(Thread.MAX_PRIORITY);

    /**
     * Passed to Thread.setPriority unchecked, so a value outside 1 to 10 makes thread creation
     * throw.
     */
    public final int threadPriority;

    public ExecutorConfig() {
        this(Thread.NORM_PRIORITY);
    }

    public ExecutorConfig(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
