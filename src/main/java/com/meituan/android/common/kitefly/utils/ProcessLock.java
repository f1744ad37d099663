package com.meituan.android.common.kitefly.utils;

import android.content.Context;

import com.meituan.android.common.kitefly.Fcntl4J;

import java.io.Closeable;
import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The log reporter's lock across its threads and processes, held from lock() to close(): the
 * threads of this process queue on a lock of their own, the processes on the lock file
 * (files/kitefly/process.lock).
 */
public class ProcessLock implements Closeable {
    private static final ReentrantLock THREAD_LOCK = new ReentrantLock();

    private final Fcntl4J fileLock;

    private ProcessLock(Fcntl4J fileLock) {
        this.fileLock = fileLock;
    }

    public static ProcessLock lock(Context context) {
        THREAD_LOCK.lock();
        Fcntl4J fcntl = new Fcntl4J(new File(context.getFilesDir(), "kitefly/process.lock").getAbsolutePath());
        try {
            fcntl.processLock(false);
        } catch (Throwable e) {
            // Without the lock file, the threads of this process are still kept apart.
            fcntl.processUnLock();
        }
        return new ProcessLock(fcntl);
    }

    @Override
    public void close() {
        if (!THREAD_LOCK.isHeldByCurrentThread()) {
            return;
        }
        fileLock.processUnLock();
        THREAD_LOCK.unlock();
    }
}
