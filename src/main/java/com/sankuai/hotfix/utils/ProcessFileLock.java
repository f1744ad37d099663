package com.sankuai.hotfix.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * A lock on a file, held by one process at a time, so two processes do not apply patches at once.
 */
public class ProcessFileLock {
    private final String path;
    private RandomAccessFile file;
    private FileLock lock;

    public ProcessFileLock(String path) {
        this.path = path;
    }

    /**
     * Takes the lock without waiting; false when another process holds it or the file fails.
     */
    public synchronized boolean lock(Context context, String owner) {
        if (lock != null) {
            return true;
        }
        try {
            File lockFile = new File(path);
            if (lockFile.getParentFile() != null) {
                lockFile.getParentFile().mkdirs();
            }
            file = new RandomAccessFile(lockFile, "rw");
            FileChannel channel = file.getChannel();
            lock = channel.tryLock();
            if (lock == null) {
                file.close();
                file = null;
                return false;
            }
            return true;
        } catch (IOException | RuntimeException e) {
            unlock(context);
            return false;
        }
    }

    public synchronized void unlock(Context context) {
        try {
            if (lock != null) {
                lock.release();
            }
            if (file != null) {
                file.close();
            }
        } catch (IOException ignored) {
        }
        lock = null;
        file = null;
    }
}
