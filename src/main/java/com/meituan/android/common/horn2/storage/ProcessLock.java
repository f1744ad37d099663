/*
 * Gives each lock-file path a single lock object per process and takes it in two layers: a
 * ReentrantLock orders the threads of this process, then a FileChannel lock on the file orders the
 * processes. of() hands the object out and counts it as pending until lock() takes it, so
 * checkClean() drops only objects that no thread holds and none is about to lock.
 */
package com.meituan.android.common.horn2.storage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock across threads and processes on one lock file: the threads of this process queue on a
 * lock of its own, the processes on the file's lock.
 */
public class ProcessLock {
    /**
     * One object per path, so the threads of this process never ask a FileChannel twice for the
     * same file's lock, which the JVM answers with OverlappingFileLockException instead of
     * waiting.
     */
    private static final Map<String, ProcessLock> LOCKS = new ConcurrentHashMap<>();

    private final String path;
    private final ReentrantLock threadLock = new ReentrantLock();
    private RandomAccessFile file;
    private FileLock fileLock;
    // Handed out by of() but not yet taken by lock(); guarded by ProcessLock.class.
    private int pending;

    private ProcessLock(String path) {
        this.path = path;
    }

    public static ProcessLock of(String path) {
        synchronized (ProcessLock.class) {
            ProcessLock lock = LOCKS.get(path);
            if (lock == null) {
                ProcessLock created = new ProcessLock(path);
                lock = LOCKS.putIfAbsent(path, created);
                if (lock == null) {
                    lock = created;
                }
            }
            // Counted under the class monitor, the same one checkClean holds, so the object cannot
            // be forgotten between of() and lock().
            lock.pending++;
            return lock;
        }
    }

    /** Forgets the locks that no thread holds, so the lock files of finished work don't pile up. */
    public static void checkClean() {
        synchronized (ProcessLock.class) {
            for (Map.Entry<String, ProcessLock> entry : LOCKS.entrySet()) {
                ProcessLock lock = entry.getValue();
                if (lock.pending == 0 && !lock.threadLock.isLocked()) {
                    LOCKS.remove(entry.getKey(), lock);
                }
            }
        }
    }

    public String getLockFile() {
        return path;
    }

    public void lock() throws IOException {
        threadLock.lock();
        synchronized (ProcessLock.class) {
            if (pending > 0) {
                pending--;
            }
        }
        // A nested lock() by the thread already holding it finds the file lock in place; only the
        // outermost call opens the file.
        if (threadLock.getHoldCount() > 1) {
            return;
        }
        try {
            File lockFile = new File(path);
            File parent = lockFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file = new RandomAccessFile(lockFile, "rw");
            FileChannel channel = file.getChannel();
            // Blocks until no other process holds this file's lock.
            fileLock = channel.lock();
        } catch (IOException | RuntimeException e) {
            // The thread lock is released too, so a failed lock() leaves nothing held and the
            // caller's unlock() returns at once.
            closeFile();
            threadLock.unlock();
            throw e;
        }
    }

    public void unlock() {
        if (!threadLock.isHeldByCurrentThread()) {
            return;
        }
        // As in lock(), only the outermost hold touches the file: its unlock releases the file
        // lock and closes the file.
        if (threadLock.getHoldCount() == 1) {
            closeFile();
        }
        threadLock.unlock();
    }

    private void closeFile() {
        try {
            if (fileLock != null) {
                fileLock.release();
            }
        } catch (Throwable ignored) {
        }
        try {
            if (file != null) {
                file.close();
            }
        } catch (Throwable ignored) {
        }
        fileLock = null;
        file = null;
    }
}
