/*
 * Declares a source-retained constant group naming two delayed-task scheduling choices,
 * immediately or when idle.
 */
package com.meituan.android.ptlauncher.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHpLauncherAB {
    @Retention(RetentionPolicy.SOURCE)
    @interface TaskDelayScheduleStrategy {
        int SCHEDULE_IMMEDIATELY = 0;

        int SCHEDULE_IN_IDLE = 1;
    }
}
