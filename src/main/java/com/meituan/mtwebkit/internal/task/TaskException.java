package com.meituan.mtwebkit.internal.task;

/**
 * A task that failed: its cause is what the task threw or reported.
 */
public class TaskException extends Exception {

    public TaskException(String message) {
        super(message);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
