/*
 * Runs operate() while holding an exclusive FileChannel lock on the file named by getLockPath, so
 * processes sharing that path take turns. Subclasses choose the value returned when the lock can't
 * be taken (lockFailure) and when operate throws (failure). perform maps each outcome to one of
 * these.
 */
package com.meituan.robust.assistant.ProcessSafe;

import com.squareup.okhttp.internal.Util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public abstract class ProcessSafeOperateAbstract<T> {

    ProcessSafeOperateAbstract() {
    }

    abstract protected String getLockPath();
    abstract protected T operate();
    abstract protected T failure();
    abstract protected T lockFailure();

    public T perform() throws IOException{
        String path = getLockPath();
        File file = new File(path);
        // Mode "rw" creates the lock file if it is absent. An exception here escapes perform
        // before any lock is attempted.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        FileChannel channel = null;
        FileLock lock = null;
        // whether the lock was acquired
        boolean locked = false;
        boolean operateFailed = false;
        IOException releaseException = null;

        T result;
        try {
            // if the channel or the lock can't be obtained, fall back to lockFailure()
            try {
                channel = randomAccessFile.getChannel();
                // lock() blocks until other processes release the file. If this JVM already holds
                // an overlapping lock, it throws OverlappingFileLockException, which leads to
                // lockFailure().
                lock = channel.lock();
                locked = true;
            } catch (Throwable e) {
            }

            if ( locked ) {
                try {
                    result = operate();
                } catch (Throwable throwable) {
                    result = null;
                    operateFailed = true;
                }
            } else {
                result = lockFailure();
            }

        } finally {
            try {
                if (null != lock) {
                    lock.release();
                }
            } catch (IOException e) {
                releaseException = e;
            }

            if (null != channel) {
                Util.closeQuietly(channel);
            }
            Util.closeQuietly(randomAccessFile);
        }

        // A release error is rethrown even when operate succeeded, which discards its result.
        if (releaseException != null) {
            throw releaseException;
        }
        if (operateFailed) {
            return failure();
        }
        return result;
    }
}
