package com.sankuai.movie.setting.diagnostic.model;

/**
 * The state of one diagnostic task, shown in its row of the task list.
 */
public enum TaskState {
    PENDING,
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELLED
}
