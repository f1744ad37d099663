package com.drarevel.android.domain.base.schedule;

import rx.Scheduler;

/**
 * Allow providing different types of [SchedulerProvider]s.
 */
public interface SchedulerProvider {
    /**
     * Either scheduler may be null; use cases then skip subscribeOn or observeOn and keep the
     * current thread.
     */
    Scheduler getIoScheduler();

    Scheduler getMainScheduler();
}
