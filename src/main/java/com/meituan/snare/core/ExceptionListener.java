package com.meituan.snare.core;

/**
 * Receives the native crashes that {@link JNIExceptionCatcher} passes on, as a Throwable on the reporting thread.
 */
public interface ExceptionListener {
    void onException(Thread thread, Throwable throwable);
}
