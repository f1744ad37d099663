package com.meituan.android.mrn.utils.queue;

/**
 * Where a task stands in its TaskQueue.
 */
public enum TaskState {
    IN_QUEUE,
    EXECUTING,
    FINISHED,
    FAILED
}
