/*
 * Runs a subclass's operate() while holding an exclusive lock on the file at getLockFilePath(), so
 * processes sharing that file take turns. Callers use performOnce directly, or performWithRetry,
 * which falls back to performOnce unless the DynamicLoader config enables lock retry. An exception
 * while locking yields onLockError(), an exception from operate yields onLockFailure(), and a
 * normal run returns operate's value. The finally block releases the lock and closes the channel
 * and file, and rethrows only an IOException from the release.
 */
package com.meituan.android.loader.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * 针对跨进程文件operate进行进程锁，防文件读写冲突多进程情况下的不同步
 */
public abstract class ProcessSafeOperation<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * retry will lock
     */
    public T performWithRetry() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4033663)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4033663);
        }
        // With lock retry off in the config, the whole job goes to performOnce, which makes a
        // single lock attempt.
        if (!DynamicLoader.getConfig().isLockRetry()) {
            return performOnce();
        }
        String lockPath = getLockFilePath();
        File lockFile = new File(lockPath);
        // Mode "rw" creates the lock file if it is absent. An IOException from opening it happens
        // before the try, so it goes to the caller and never reaches onLockError.
        RandomAccessFile rfile = new RandomAccessFile(lockFile, "rw");
        FileChannel fc = null;
        FileLock lock = null;
        IOException error = null;

        try {
            fc = rfile.getChannel();
            // There are up to four attempts. An IOException whose message contains "Resource
            // deadlock would occur" waits 20 ms and retries on attempts 0 to 2. Any other
            // IOException, or the deadlock one on attempt 3, is rethrown at once. The loop
            // therefore ends only with a lock held or by throwing: three deadlock failures
            // followed by a success leave the lock taken on attempt 3.
            for (int i = 0; i < 4; i++) {
                lock = null;
                try {
                    // 获得锁，以阻塞的方式（当获取不到排他锁时线程阻塞）
                    lock = fc.lock();
                    break;
                } catch (IOException e) {
                    DynLogger.error(">>>>ProcessSafeOperateAbstract perform lock error, times " + i);
                    // The last attempt is reported here and, once rethrown, reported again by the
                    // outer catch.
                    if (i == 3) {
                        ErrorReporter2.reportError(e);
                    }
                    String message = e.getMessage();
                    if (message != null && message.contains("Resource deadlock would occur") && i < 3) {
                        // Gripe about resource deadlocks on file locks.
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException ignored) {
                        }
                        continue;
                    } else {
                        throw e;
                    }
                }
            }
            try {
                // A Throwable from operate is logged and reported. Control then leaves through
                // finally and ends at onLockFailure below.
                return operate();
            } catch (Throwable ee1) {
                DynLogger.error(">>>>ProcessSafeOperateAbstract perform operate error. Detail:" + ee1.getMessage());
                ErrorReporter2.reportError(ee1);
            }
        } catch (Throwable e11) {
            // This catch is reached by a rethrown lock IOException or by any other Throwable, such
            // as the OverlappingFileLockException that lock throws when this JVM already holds an
            // overlapping lock.
            DynLogger.error(">>>>ProcessSafeOperateAbstract perform lock error..");
            ErrorReporter2.reportError(e11);
            return onLockError();
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    error = e;
                    DynLogger.error(">>>>ProcessSafeOperateAbstract perform release error..");
                    ErrorReporter2.reportError(error);
                }
            }
            if (fc != null) {
                closeQuietly(fc);
            }

            closeQuietly(rfile);

            // A failed release is rethrown after cleanup and replaces whatever the try returned,
            // so a successful operate result is lost in that case.
            if (error != null) {
                throw error;
            }
        }
        DynLogger.error(">>>>ProcessSafeOperateAbstract return lockFailure, finally");
        return onLockFailure();
    }

    /**
     * Don't retry, only lock once
     */
    public T performOnce() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8734424)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8734424);
        }
        String lockPath = getLockFilePath();
        File lockFile = new File(lockPath);
        RandomAccessFile rfile = new RandomAccessFile(lockFile, "rw");
        FileChannel fc = null;
        FileLock lock = null;
        IOException error = null;

        try {
            fc = rfile.getChannel();
            // This has the same structure as performWithRetry without the retry loop: any failure
            // to lock goes straight to onLockError.
            lock = fc.lock(); // 获得锁，以阻塞的方式（当获取不到排他锁时线程阻塞）
            try {
                return operate();
            } catch (Throwable ee1) {
                DynLogger.error(">>>>ProcessSafeOperateAbstract perform operate error. Detail:" + ee1.getMessage());
                ErrorReporter2.reportError(ee1);
            }
        } catch (Throwable e11) {
            DynLogger.error(">>>>ProcessSafeOperateAbstract perform lock error..");
            ErrorReporter2.reportError(e11);
            return onLockError();
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    error = e;
                    DynLogger.error(">>>>ProcessSafeOperateAbstract perform release error..");
                    ErrorReporter2.reportError(error);
                }
            }
            if (fc != null) {
                closeQuietly(fc);
            }
            closeQuietly(rfile);

            if (error != null) {
                throw error;
            }
        }
        return onLockFailure();
    }

    private void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, this, changeQuickRedirect, 8881267)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, this, changeQuickRedirect, 8881267);
        } else {
            try {
                // RuntimeExceptions from close are rethrown. Checked exceptions are dropped so
                // that closing the next resource still runs.
                if (closeable != null) {
                    closeable.close();
                }
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignore) {
            }
        }
    }

    public abstract String getLockFilePath();

    /**
     * @return 锁内操作失败时的返回值
     */
    public abstract T onLockFailure();

    /**
     * @return 加锁发生异常的回调
     */
    public abstract T onLockError();

    /**
     * 锁内操作文件
     */
    public abstract T operate();
}
